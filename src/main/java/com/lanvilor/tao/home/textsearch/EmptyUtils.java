/*
 * Static emptiness checks that treat null, zero-length strings, zero-length arrays, empty
 * collections and maps, and empty Android sparse arrays as empty. Any other object, including a
 * non-empty value of those types, counts as non-empty. The private constructor throws, so the
 * class is only used through its static methods.
 */
package com.lanvilor.tao.home.textsearch;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {
    private EmptyUtils()
    {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断空
     */
    public static boolean isEmpty(Object obj)
    {
        if (obj == null)
        {
            return true;
        } else
        if ((obj instanceof String) && (obj.toString().length() == 0))
        {
            return true;
        } else
        if (obj.getClass().isArray() && Array.getLength(obj) == 0)
        {
            return true;
        } else
        if ((obj instanceof Collection) && ((Collection)obj).isEmpty())
        {
            return true;
        } else
        if ((obj instanceof Map) && ((Map)obj).isEmpty())
        {
            return true;
        } else
        if ((obj instanceof SparseArray) && ((SparseArray)obj).size() == 0)
        {
            return true;
        } else
        if ((obj instanceof SparseBooleanArray) && ((SparseBooleanArray)obj).size() == 0)
        {
            return true;
        } else
        if ((obj instanceof SparseIntArray) && ((SparseIntArray)obj).size() == 0)
        {
            return true;
        } else
        {
            // The SDK check runs first, so the instanceof test against SparseLongArray, which
            // arrived in API 18, is never evaluated on older devices.
            return Build.VERSION.SDK_INT >= 18 &&
		            (obj instanceof SparseLongArray) &&
		            ((SparseLongArray)obj).size() == 0;
        }
    }

    /**
     * 判断非空
     */
    public static boolean isNotEmpty(Object obj)
    {
        // For any object outside the types listed in isEmpty, this is simply a non-null check.
        return !isEmpty(obj);
    }
}
