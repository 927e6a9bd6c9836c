package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.cust.Variant;

/**
 * Object describing service from wordcloud
 */
public class ServiceWordcloud implements  Serializable, Comparable<ServiceWordcloud>{

    @SerializedName("duration")
    private int mDuration;
    @SerializedName("wordcloud_id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("price")
    private double mPrice;

    /**
     * get id of wordcloud service
     * @return id attribute
     */
    public int getId() {
        return mId;
    }

    /**
     * get name of wordcloud service
     * @return name attribute
     */
    public String getName() {
        return mName;
    }

    /**
     * Method for creating service params used in creation of service in business
     * @param resourceList list of resources to add into service
     * @return parameters for creating service
     */
    public ServiceParams createServiceParams(List<Resource> resourceList) {
        ServiceParams.Builder builder = new ServiceParams.Builder();
        builder.name(this.mName);
        builder.wordcloudId(this.mId);

        List<Variant> variants = new ArrayList<>();
        // The service gets exactly one FIXED_PRICE variant, built from this entry's duration and
        // price.
        Variant variant = new Variant.Builder(new Hour(this.mDuration), VariantType.FIXED_PRICE)
                .price(Double.valueOf(this.mPrice))
                .build();
        variants.add(variant);

        builder.variants(variants);

        List<Integer> resourcesId= new ArrayList<>();
        // resourceList must not be null. An empty list gives a service with no resource ids.
        for (Resource resource: resourceList){
            resourcesId.add(resource.getId());
        }

        builder.resourcesId(resourcesId);

        return builder.build();
    }


    /*
     * Compare services by name
     */
    @Override
    public int compareTo(ServiceWordcloud wordcloud) {
        // Null names sort after non-null ones, and two null names compare as equal. Non-null names
        // use case-sensitive String order, so "b", null, "A" sorts to "A", "b", null.
        return (this.mName == null && wordcloud.mName == null) ? 0 : ((this.mName != null && wordcloud.mName == null)  ? -1 : (this.mName == null ? 1 : this.mName.compareTo(wordcloud.mName)));
    }
}
