package net.quamera.business.utils;

public class IntegerUtils {

    /**
     * Returns the value, or 0 for null.
     */
    public static int getNotNull(Integer integer) {
        return integer==null ? 0 : integer;
    }
    
    /**
     * Null-safe equality check; two nulls are equal.
     */
    public static boolean areIntegersEqual(Integer integer1, Integer integer2) {
        if (integer1==null && integer2==null) {
            return true;
        }
        if (integer1==null || integer2==null) {
            return false;
        }
        // equals compares values. Using == on Integer would fail outside the small cached range.
        return integer1.equals(integer2);
    }

    /**
     * Integer.valueOf wrapped in try catch, returns null on failure.
     */
    public static Integer nullableValueOf(String integerString) {
        Integer result = null;

        // Null, blank, whitespace-padded or out-of-range input gives null. For example "12" gives
        // 12, while " 12" and "2147483648" give null.
        try{
            result = Integer.valueOf(integerString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
