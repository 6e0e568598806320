/*
 * Holds one mutable campaign id string as a data class.
 */
package com.zalbenex.beans

data class TempCampaignIdBean(
    var campaignId: String
)
