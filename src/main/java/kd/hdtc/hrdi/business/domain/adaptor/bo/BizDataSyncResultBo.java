/*
 * Holds a sync's success count and error map; the fail count is not stored but is the map's size,
 * so a null map makes getFailCount throw.
 */
package kd.hdtc.hrdi.business.domain.adaptor.bo;

import java.util.Map;

/**
 * @desc: 业务同步结果，errorMap: 行号（从1开始）到失败原因
 */
public class BizDataSyncResultBo {

    private final int successCount;
    private final Map<String, String> errorMap;

    public BizDataSyncResultBo(int successCount, Map<String, String> errorMap) {
        this.successCount = successCount;
        this.errorMap = errorMap;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return errorMap.size();
    }

    public Map<String, String> getErrorMap() {
        return errorMap;
    }
}
