/*
 * Plain UTF-16 code unit order, so "Z" comes before "a"; null names throw.
 */
package di.com.myapplication.util;

import java.util.Comparator;

/**
 * Orders parameter names ascending by String.compareTo, the order the request signature is built in.
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
