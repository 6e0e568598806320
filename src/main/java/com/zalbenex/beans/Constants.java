/*
 * Holds the banner table name, the same string that BannerDao_Impl's SQL uses.
 */
package com.zalbenex.beans;

/**
 * Names of the cache tables that the DAOs' queries build from constants.
 */
public class Constants {
    public static final String TB_BannerCacheBean = "tb_bannercachebean";
}
