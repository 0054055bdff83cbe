// Small replacement of Matisse's Filter for this app: a rule that may refuse items of some types.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;
import java.util.Set;

public abstract class Filter {

    /** The types this filter looks at; items of other types pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Returns why the item may not be picked, or null when it may. */
    public abstract IncapableCause filter(Context context, Item item);

    /** The first refusal among the filters that look at the item's type, or null. */
    public static IncapableCause check(List<Filter> filters, Context context, Item item) {
        for (Filter filter : filters) {
            for (MimeType type : filter.constraintTypes()) {
                // Matches item.mimeType as a string; Matisse instead checks the item's content URI
                // via the resolver and file extension.
                if (type.toString().equals(item.mimeType)) {
                    IncapableCause cause = filter.filter(context, item);
                    if (cause != null) {
                        return cause;
                    }
                    break;
                }
            }
        }
        return null;
    }
}
