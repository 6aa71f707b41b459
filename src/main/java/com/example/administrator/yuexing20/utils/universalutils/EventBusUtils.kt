/*
 * Wraps the default EventBus instance for registering, posting and sticky-event handling. The
 * tagged overloads put the data and tag, and optionally an int code, into an EventBusUEnt, then
 * post it inside a MessageEvent. Subscribers therefore receive MessageEvent and read the tag from
 * msg.
 */
package com.example.administrator.yuexing20.utils.universalutils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {

    /**
     * EventBus throws when the same subscriber registers twice, so calling this again is a no-op.
     */
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    /**
     * Besides unregistering, this clears every sticky event of every type, including ones other
     * subscribers still expect.
     */
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
        EventBus.getDefault().removeAllStickyEvents()
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
    /**
     * The int code is not set here, so what1 stays -1 for the receiver.
     */
    fun <T> post(data: T,fTag: String) {

        val messageEvent = EventBusUEnt<T>()
        messageEvent.what=fTag
        messageEvent.data=data
        EventBus.getDefault().post(MessageEvent(messageEvent))
    }
    fun<T> post(data: T,fTag: String,what: Int) {
        val messageEvent = EventBusUEnt<T>()
        messageEvent.what=fTag
        messageEvent.data=data
        messageEvent.what1=what
        EventBus.getDefault().post(MessageEvent(messageEvent))
    }
    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }
    fun<T>postSticky(data:T,fTag: String) {
        val messageEvent = EventBusUEnt<T>()
        messageEvent.what=fTag
        messageEvent.data=data
        EventBus.getDefault().postSticky(MessageEvent(messageEvent))
    }
    fun<T> postSticky(data: T,fTag: String,what: Int) {
        val messageEvent = EventBusUEnt<T>()
        messageEvent.what=fTag
        messageEvent.data=data
        messageEvent.what1=what
        EventBus.getDefault().postSticky(MessageEvent(messageEvent))
    }

    /**
     * Looks up the most recent sticky event of exactly this class and removes it. Nothing happens
     * if none is stored.
     */
    fun <T>removeStickyEvent(eventType: Class<T>) {
        val stickyEvent = EventBus.getDefault().getStickyEvent(eventType)
        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }
    fun cancelEventDelivery(event: Any) {
        EventBus.getDefault().cancelEventDelivery(event)
    }
    fun removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents()
    }



}
