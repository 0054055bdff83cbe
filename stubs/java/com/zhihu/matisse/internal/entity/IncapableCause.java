// Small replacement of Matisse's IncapableCause for this app: why an item may not be picked.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    /**
     * Matisse's also carries a title and a display form.
     */
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
