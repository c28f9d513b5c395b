package com.sollaro.kt56yunchang.model.bean;

import java.util.Date;

/**
 * 运单轨迹 (GsonFormat shape; GuiJiBean holds the rows).
 */
public class Trace {

    public static class RespBean {

        /**
         * 轨迹: what happened to the waybill and when.
         */
        public static class ListBean {
            private Date create_time;
            private String description;

            public Date getCreate_time() {
                return create_time;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
