// Stand-in for the HR base module's StringUtils.
package kd.hdtc.hrdbs.common.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
