/*
 * Two person states: normal, and frozen.
 */
package com.rentefen.user.center.entity;

public enum PersonStatus {
    //正常
    normal,

    //冻结
    freeze;
}
