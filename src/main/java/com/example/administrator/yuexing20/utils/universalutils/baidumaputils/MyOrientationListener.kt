/*
 * Reads the orientation sensor and forwards its azimuth (values[DATA_X]) to a callback only when
 * it has changed by more than one unit since the previous event. setOnOrientationListener must be
 * called before start, because the callback is force-unwrapped. start registers at UI rate, and
 * stop unregisters whatever listener it is given.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * 指南针方向
 */
class MyOrientationListener (private val context: Context) : SensorEventListener {
    private var onOrientationListener: OnOrientationListener? = null
    /**
     * Starts at 0, so the first reading above 1 fires the callback.
     */
    private var lastX: Float = 0.toFloat()
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_ORIENTATION) {
            val x = event.values[SensorManager.DATA_X]
            // lastX is updated on every event. For example, 10 then 10.8 gives no callback but
            // moves lastX to 10.8, so turns under one unit per event are never reported.
            if (Math.abs(x - lastX) > 1.0) {
                onOrientationListener!!.onOrientationChanged(x)
            }
            lastX = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    fun start() {
        // 获取传感器管理器的实例
        sensorManager = context
            .getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without a sensor manager or an orientation sensor, start registers nothing and no
        // callbacks arrive.
        if (sensorManager != null) {
            // 获得方向传感器
            sensor = sensorManager!!
                .getDefaultSensor(Sensor.TYPE_ORIENTATION)
        }
        // 注册
        if (sensor != null) {
            sensorManager!!.registerListener(
                this, sensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    fun stop(listener:SensorEventListener) {
        // 注销传感器监听
        sensorManager!!.unregisterListener(listener)
    }

    fun setOnOrientationListener(onOrientationListener: OnOrientationListener) {
        this.onOrientationListener = onOrientationListener
    }

    fun interface OnOrientationListener {
        fun onOrientationChanged(x: Float)
    }

}
