/*
 * A wrapper for the incoming-vehicle list. Only the nested RespBean.RowsBean carries data: one
 * vehicle per row with its plate, driver, departure and arrival site, leave time and totals. Every
 * field is a String with a getter and no setter.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 待接车辆 (GsonFormat shape; JieCheListBean holds the rows).
 */
public class JieCheList {

    /**
     * Holds no fields of its own; it only scopes RowsBean.
     */
    public static class RespBean {

        /**
         * 车辆记录: one vehicle on its way to this site.
         */
        public static class RowsBean {
            private String code;
            private String license_number;
            private String driver_name;
            private String driver_phone;
            private String leaveName;
            private String arrive_sites_name;
            private String leave_time;
            /**
             * The three totals are Strings. A caller that adds or formats them must parse them and
             * handle null or non-numeric text.
             */
            private String total_order_count;
            private String total_cargo_number;
            private String total_order_fee;

            public String getCode() {
                return code;
            }

            public String getLicense_number() {
                return license_number;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public String getDriver_phone() {
                return driver_phone;
            }

            public String getLeaveName() {
                return leaveName;
            }

            public String getArrive_sites_name() {
                return arrive_sites_name;
            }

            /**
             * Kept as text in whatever form it arrives; nothing here parses it.
             */
            public String getLeave_time() {
                return leave_time;
            }

            public String getTotal_order_count() {
                return total_order_count;
            }

            public String getTotal_cargo_number() {
                return total_cargo_number;
            }

            public String getTotal_order_fee() {
                return total_order_fee;
            }
        }
    }
}
