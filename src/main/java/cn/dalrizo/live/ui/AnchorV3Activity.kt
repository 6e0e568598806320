package cn.dalrizo.live.ui

/**
 * The anchor's live screen under the name its V3 callers use (Main's live entry, Mine, my live room, my live
 * manager): one screen, AnchorActivity, which also takes their "LiveRoomInfoV3Bean" extra.
 */
typealias AnchorV3Activity = AnchorActivity
