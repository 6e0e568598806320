/*
 * Holds the parsed area file as four nested levels, each class declared inside the one above, so a
 * district's full type is AddBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean.
 * The three lower levels implement IPickerViewData and return their name as the picker text; the
 * country level does not, so it cannot be handed to the picker as an item. Fields are public, and
 * the getters and setters read and write those same fields.
 */
package com.priderex.intelligence_education.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The area file (assets/address.json) that the area pickers of My info and the teacher's second step
 * read: country, provinces, cities and districts, each with its name, adcode and the level below.
 * The picker shows each entry by its name.
 */
public class AddBean {
    /**
     * The top list; the country entries come from it, the provinces from each entry's own
     * districts.
     */
    public List<DistrictsBeanXXX> districts;

    /** The country. */
    public static class DistrictsBeanXXX {
        public String name;
        /**
         * Kept as a string, so the code stays exactly as written in the file, leading zeros
         * included.
         */
        public String adcode;
        public List<DistrictsBeanXX> districts;

        /** A province. */
        public static class DistrictsBeanXX implements IPickerViewData {
            public String name;
            public String adcode;
            public List<DistrictsBeanX> districts;

            @Override
            public String getPickerViewText() {
                // A null name is returned as is, so the picker gets null for that entry.
                return name;
            }

            /** A city. */
            public static class DistrictsBeanX implements IPickerViewData {
                public String name;
                public String adcode;
                public List<DistrictsBean> districts;

                @Override
                public String getPickerViewText() {
                    return name;
                }

                /** A district. */
                public static class DistrictsBean implements IPickerViewData {
                    public String name;
                    public String adcode;

                    @Override
                    public String getPickerViewText() {
                        return name;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getAdcode() {
                        return adcode;
                    }

                    public void setAdcode(String adcode) {
                        this.adcode = adcode;
                    }
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAdcode() {
                    return adcode;
                }

                public void setAdcode(String adcode) {
                    this.adcode = adcode;
                }
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }
        }
    }
}
