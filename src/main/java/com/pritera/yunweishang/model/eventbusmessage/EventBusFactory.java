/*
 * Hands out one EventBus per integer tag and creates each bus the first time its tag is asked for,
 * so code that uses the same tag shares a bus kept apart from other tags.
 */
package com.pritera.yunweishang.model.eventbusmessage;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

/**
 * 事件总线工厂
 * 
 */
public class EventBusFactory {
    
    private static Hashtable<Integer, EventBus> eventBuses    = new Hashtable<Integer, EventBus>();
    
    /**
     * Tag value for a bus that is separate from every other tag.
     */
    public static final int                     TeamPerformance = 1000;
    
    /**
     * Looks up the tag and creates and stores a bus on a miss. For example, two calls with
     * TeamPerformance (1000) return the same instance.
     */
    public static EventBus getEventBusByTag(int tagValue) {
        EventBus eventbus = eventBuses.get(tagValue);
        if (eventbus == null) {
            eventbus = new EventBus();
            eventBuses.put(tagValue, eventbus);
        }
        return eventbus;
    }
}
