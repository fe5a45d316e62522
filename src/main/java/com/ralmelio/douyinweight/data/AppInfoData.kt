/*
 * Holds app-wide settings as one immutable value: banner entries, links, dialog and share
 * switches, notice and welcome texts, and a nested version record.
 */
package com.ralmelio.douyinweight.data

/**
 * Every property is a non-null val, so each value must be supplied at construction; backticks let
 * the keyword open serve as a property name.
 */
data class AppInfoData(
    val banner: List<Banner>,
    val couponsLink: String,
    val delayShareCount: Int,
    val dialogCancelable: Boolean,
    val dialogMessage: String,
    val dialogSwitch: Boolean,
    val feedback: String,
    val group: String,
    val groupyz: String,
    val moreurl: String,
    val netdiskLink: String,
    val `open`: Boolean,
    val qq: String,
    val rollNotice: String,
    val shareContent: String,
    val shareCount: Int,
    val shareSwitch: Boolean,
    val share_dialog_open: String,
    val sharetime: Long,
    val switch: Boolean,
    val taskbartitle: String,
    val taskbartxt: String,
    val taskbarurl: String,
    val teamExplain: String,
    val version: Version,
    val website: String,
    val welcome: String,
    val welcome_click: String,
    val welcome_time: String
)
