// Stand-in for the HR base module's ThrowableUtils.
package kd.hdtc.hrdbs.common.util;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ThrowableUtils {

    public static String toString(Throwable throwable) {
        return ExceptionUtils.getStackTrace(throwable);
    }
}
