package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.common.Picture;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Subscription {
    private String id = "";
    private SubscriptionStatus status;
    private Date created = new Date(0);
    private Date expires = new Date(0);
    private SubscriptionPeriod period = SubscriptionPeriod.MONTHS;
    private int duration;
    private int billingCycle;
    private int numberOfBillingCycles;
    private List<Product> products = new ArrayList<>();

    public String getId() { return id; }
    public SubscriptionStatus getStatus() { return status; }
    public Date getCreated() { return created; }
    public Date getExpires() { return expires; }
    /** The billing period is duration times period. */
    public SubscriptionPeriod getPeriod() { return period; }
    public int getDuration() { return duration; }
    public int getBillingCycle() { return billingCycle; }
    public int getNumberOfBillingCycles() { return numberOfBillingCycles; }
    public List<Product> getProducts() { return products; }

    /** True when it expires within the given number of days. */
    public boolean isExpiring(int days) {
        return expires.getTime() - System.currentTimeMillis() < TimeUnit.DAYS.toMillis(days);
    }

    public static class Product {
        private String name;
        private String description;
        private ProductSpec productSpec;

        /** The name, else the product spec's; may be null. */
        public String getName() { return name != null ? name : productSpec != null ? productSpec.name : null; }
        /** The name, else the product spec's, else "". */
        public String getDisplayName() { return getName() != null ? getName() : ""; }
        public String getTitle() { return getDisplayName(); }
        /** The description, else the product spec's; may be null. */
        public String getDescription() { return description != null ? description : productSpec != null ? productSpec.description : null; }
        /** The description, else the product spec's, else "". */
        public String getDisplayDescription() { return getDescription() != null ? getDescription() : ""; }
        /** May be null. */
        public ProductSpec getProductSpec() { return productSpec; }
    }

    public static class ProductSpec {
        private String name = "";
        private String description = "";
        private List<Picture> posters = new ArrayList<>();
        private List<Picture> backgrounds = new ArrayList<>();

        public List<Picture> getPosters() { return posters; }
        public List<Picture> getBackgrounds() { return backgrounds; }
    }
}
