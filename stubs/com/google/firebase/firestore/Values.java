// Stand-in for Cloud Firestore (not served): field values as Firestore stores them, and its ordering of them.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {}

    /** Whole numbers become Long, decimals Double, dates Timestamp, as Firestore returns them. */
    static Object normalize(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(normalize(o));
            return l;
        }
        return v;
    }

    /** Firestore's type order: null, booleans, numbers, timestamps, strings, then anything else. */
    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        // Firestore gives blobs, references, geopoints, arrays and maps their own ranks and
        // orders; here they share one rank and are compared by their toString text.
        return 5;
    }

    static boolean comparable(Object a, Object b) {
        return rank(a) == rank(b);
    }

    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Firestore sorts NaN before all other numbers, while Double.compare puts it after
            // them.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5: return String.valueOf(a).compareTo(String.valueOf(b));
            default: return 0;
        }
    }
}
