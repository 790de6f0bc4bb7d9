/*
 * Extends BaseResult with the list of filter options. Each option is a Param pairing a numeric ID
 * with its display name.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * The member types the member list can be filtered by.
 */
public class ParamListBack extends BaseResult {
    private List<Param> data;

    public List<Param> getData() {
        return data;
    }

    public void setData(List<Param> data) {
        this.data = data;
    }

    /**
     * The class is static, so each Param can be created and filled without an outer ParamListBack.
     */
    public static class Param {
        /**
         * The numeric id is what selects the filter; ParamName is only for display.
         */
        private int ID;
        private String ParamName;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getParamName() {
            return ParamName;
        }

        public void setParamName(String paramName) {
            ParamName = paramName;
        }
    }
}
