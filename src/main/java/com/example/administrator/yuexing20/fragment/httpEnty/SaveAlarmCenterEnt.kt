package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply data of "/saveAlarmCenter". The callers read only HttpInEnty.msg, so it declares no fields.
 */
class SaveAlarmCenterEnt
