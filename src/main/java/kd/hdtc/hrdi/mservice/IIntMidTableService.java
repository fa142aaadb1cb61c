/*
 * Entry points that sync or delete rows of a mid-table on behalf of a source system, answering
 * with counts and per-row errors.
 */
package kd.hdtc.hrdi.mservice;

import java.util.List;
import java.util.Map;

import kd.sdk.hdtc.hrdbs.model.ApiResponse;

public interface IIntMidTableService {

    ApiResponse syncMidTableData(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data);

    ApiResponse deleteMidTableData(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data);
}
