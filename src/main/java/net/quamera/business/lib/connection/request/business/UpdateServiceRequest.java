/*
 * A Retrofit PUT of ServiceParams to one service of a business; the parameter named resourceId
 * fills {service_id}, next to the business id in {id}, and the reply is parsed as ServiceResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ServiceResponse;
import net.quamera.business.lib.data.business.ServiceParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateServiceRequest {
  @PUT("me/businesses/{id}/services/{service_id}/")
  Call<ServiceResponse> put(
      @Path("id") int businessId,
      @Path("service_id") int resourceId,
      @Body ServiceParams serviceParams
  );
}
