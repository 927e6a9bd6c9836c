/*
 * Retrofit endpoint that sends a bodiless POST to apply the default tax rate to one kind of POS
 * object. The object type enters the path through its string form.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosTaxObjectType;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostApplyPosTaxRateDefaultRequest {
    @POST("me/businesses/{id}/pos/apply_tax_rate/{object_type}/")
    Call<EmptyResponse> post(
            @Path("id") int businessId,
            @Path("object_type") PosTaxObjectType objectType
    );
}
