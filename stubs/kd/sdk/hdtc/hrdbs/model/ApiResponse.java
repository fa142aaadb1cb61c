// Stand-in for the HR base module's ApiResponse.
package kd.sdk.hdtc.hrdbs.model;

import java.util.Map;

public class ApiResponse {

    private String successCount;
    private String failCount;
    private String message;
    private Map<String, String> errorMap;

    public static ApiResponse success(String successCount) {
        ApiResponse response = new ApiResponse();
        response.successCount = successCount;
        return response;
    }

    public static ApiResponse failed(String failCount, String message) {
        ApiResponse response = new ApiResponse();
        response.failCount = failCount;
        response.message = message;
        return response;
    }

    public static ApiResponse failed(String failCount, String successCount, Map<String, String> errorMap) {
        ApiResponse response = failed(failCount, null);
        response.successCount = successCount;
        response.errorMap = errorMap;
        return response;
    }

    public boolean isSuccess() {
        return failCount == null;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public String getFailCount() {
        return failCount;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getErrorMap() {
        return errorMap;
    }
}
