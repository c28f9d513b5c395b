/*
 * Extends HashMap with a read-only switch that makes put throw, plus a pass that strips entries
 * whose value is null or prints as empty text.
 */
package com.sollaro.kt56yunchang.model.bean.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>数据传输对象容器
 */
public class DTO<K,V> extends HashMap<K, V> implements Serializable{
    
    /**
     * 序列化元
     */
    private static final long serialVersionUID = -6377960213315892547L;
    
    /**
     * 是否只读
     */
    private boolean readonly = false;
    
    /**
     * @see java.util.HashMap#put(java.lang.Object, java.lang.Object)
     */
    @Override
    public V put(K objKey, V objValue) {
        // Only put checks this flag, so remove, clear and the iterator removal below still change
        // a read-only map.
        if(readonly) {
            throw new RuntimeException("属性只读");
        } else {
            return super.put(objKey, objValue);
        }
        
    }
    
    /**
     * <p>设置容器只读
     * @param readonly
     */
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }
    
    /**
     * 移除值为空的元素 
     */
    public void removeEmptyValueItem(){
        for (Iterator<K> iterator = this.keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            // Example: a null value or "" is dropped, while 0 or " " stays; removing through the
            // iterator avoids ConcurrentModificationException.
            if(get(key)==null||"".equals(String.valueOf(get(key))))
                iterator.remove();
        }
    }
    
}
