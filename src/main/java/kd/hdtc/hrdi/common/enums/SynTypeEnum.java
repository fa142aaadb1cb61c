/*
 * Maps each sync type to its string code; NEW, code "1", is the only one.
 */
package kd.hdtc.hrdi.common.enums;

/**
 * @desc: 同步类型
 */
public enum SynTypeEnum {

    NEW("1");

    private final String code;

    SynTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
