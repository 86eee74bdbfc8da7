package com.huawei.hms.mlplugin.productvisionsearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Configuration of capture for product visual search
 *
 */
public final class MLProductVisionSearchCaptureConfig {
    /** for Germany */
    public static final int REGION_DR_GERMAN = 1006;
    /** for Russia */
    public static final int REGION_DR_RUSSIA = 1005;
    /** for Europe*/
    public static final int REGION_DR_EUROPE = 1004;
    /** for Singapore */
    public static final int REGION_DR_SIANGAPORE = 1007;
    /** for China */
    public static final int REGION_DR_CHINA = 1002;
    /** for Africa */
    public static final int REGION_DR_AFILA = 1003;

    /** Max number of returned products */
    private final int largestNumOfReturns;
    /** Product set ID */
    private final String productSetId;
    /** CallBack option */
    private final MLProductVisionSearchCapture.AbstractProductFragment productFragment;
    /** Location of cloud storage*/
    private final int region;

    /**
     * Constructor
     * @param maxResults max results count to display
     * @param setId product set id to search
     * @param fragment the fragment for showing the product list
     * @param region the cloud server region for storing product set
     */
    private MLProductVisionSearchCaptureConfig(int maxResults, String setId,
        MLProductVisionSearchCapture.AbstractProductFragment fragment, int region) {
        // Only Factory.create calls this, and the Factory setters are the only place values are
        // checked.
        this.largestNumOfReturns = maxResults;
        this.productSetId = setId;
        this.productFragment = fragment;
        this.region = region;
    }

    /**
     * the getter method for max number
     * @return the number
     */
    public final int getLargestNumOfReturns() {
        return this.largestNumOfReturns;
    }

    /**
     * the getter method for product set id
     * @return the id
     */
    public final String getProductSetId() {
        return this.productSetId;
    }

    /**
     * the getter method for product result show fragment
     * @return the product result show fragment
     */
    public final MLProductVisionSearchCapture.AbstractProductFragment getProductFragment() {
        return this.productFragment;
    }

    /**
     * the region getter method
     * @return the cloud server region code
     */
    public final int getRegion() {
        return this.region;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(
                new Object[] { Integer.valueOf(this.largestNumOfReturns), this.productSetId, this.productFragment });
    }

    /**
     * The configuration class to create a capture.
     */
    public static final class Factory {

        /** The set of available regions */
        private static final List<Integer> regions = new ArrayList<>();
        /** Number of maximum result recognized */
        private int largestNumOfReturns;
        /** ID of product set */
        private String productSetId;
        /** CallBack option */
        private MLProductVisionSearchCapture.AbstractProductFragment productFragment;
        /** Location of cloud storage */
        private int region;

        /**
         * The defaults are 20 results and region 1001; 1001 is not in the list setRegion accepts,
         * so it stays only while setRegion is never called.
         */
        public Factory() {
            regions.add(REGION_DR_CHINA);
            regions.add(REGION_DR_AFILA);
            regions.add(REGION_DR_SIANGAPORE);
            regions.add(REGION_DR_EUROPE);
            regions.add(REGION_DR_GERMAN);
            regions.add(REGION_DR_RUSSIA);

            this.largestNumOfReturns = 20;
            this.region = 1001;
        }

        /**
         * Set the largest number of returns
         * @param num the largest number
         * @return the factory object
         */
        public final Factory setLargestNumOfReturns(int num) {
            // Accepts 1 to 100 inclusive; 0 or 101 throws and leaves the previous value in place.
            if ((num <= 0) || (num > 100)) {
                throw new IllegalArgumentException(String.format(Locale.ENGLISH, "maxResults must be between %d and %d", 1, 100));
            }
            this.largestNumOfReturns = num;
            return this;
        }

        /**
         * Set the product set ID
         * @param setId the product set ID
         * @return the factory object
         */
        public final Factory setProductSetId(String setId) {
            // Not validated; null is stored as given.
            this.productSetId = setId;
            return this;
        }

        /**
         * Set the product result call back view
         * @param fragment the product fragment instance
         * @param <T> the type of the product data
         * @return the factory object
         */
        public final <T> Factory setProductFragment(MLProductVisionSearchCapture.AbstractProductFragment<T> fragment) {
            // Null is allowed; OnlineDetector then skips analysis and reports an empty list.
            this.productFragment = fragment;
            return this;
        }

        /**
         * Set the region of the cloud storage
         * @param regionCode the code of region
         * @return the factory object
         */
        public final Factory setRegion(int regionCode) {
            // regionCode is boxed, and contains matches by Integer.equals, so only the six
            // REGION_DR_ codes pass.
            if (!regions.contains(regionCode)) {
                throw new IllegalArgumentException("region is not available");
            }
            this.region = regionCode;
            return this;
        }

        /**
         * Create a capture based on the settings
         * @return the capture created
         */
        public final MLProductVisionSearchCaptureConfig create() {
            // Each call snapshots the current fields, so later setter calls do not change configs
            // already created; the fragment reference is shared, not copied.
            return new MLProductVisionSearchCaptureConfig(this.largestNumOfReturns, this.productSetId,
                this.productFragment, this.region);
        }
    }
}
