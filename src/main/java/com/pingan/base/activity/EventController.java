/*
 * Wraps its own EventBus instance, separate from the default bus, which is created on the first
 * post or register.
 */
package com.pingan.base.activity;

import com.pingan.common.core.bean.BaseReceivePacket;
import com.pingan.jar.utils.http.client.IHttpListener;

import de.greenrobot.event.EventBus;

public class EventController {
    public String TAG = EventController.class.getName();
    
    public EventBus eventBus;

    public EventController() {
    }
    
    /**
     * Synchronized so that concurrent first calls create only one bus.
     */
    private synchronized void initBase() {
        if (eventBus == null){
            eventBus =  new EventBus();
        }
    }

    public void postEvent(Object javaBean) {
        if (null == eventBus) {
            initBase();
        }
        // Null events are dropped, though the bus is still created first.
        if(javaBean == null){
            return;
        }
        eventBus.post(javaBean);
    }

    public void registerEvent(Object object) {
        initBase();
        eventBus.register(object);
    }

    public void unRegisterEvent(Object object) {
       // Before any register or post there is no bus, so there is nothing to unregister from.
       if(null == eventBus){
           return;
       }
        eventBus.unregister(object);
    }

    /**
     * As an inner class, each listener posts HTTP results onto its enclosing controller's bus.
     */
    public class DefaultHttpListener implements IHttpListener {
        @Override
        public void onHttpListener(BaseReceivePacket result) {
            postEvent(result);
        }
    }
}
