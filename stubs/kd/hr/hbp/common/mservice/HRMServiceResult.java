// Stand-in for the host platform's HRMServiceResult.
package kd.hr.hbp.common.mservice;

public class HRMServiceResult {

    private boolean success = true;
    private String message;
    private Object returnData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getReturnData() {
        return returnData;
    }

    public void setReturnData(Object returnData) {
        this.returnData = returnData;
    }
}
