/*
 * Fixed set of error codes, each pairing a number with a Chinese message, read through code() and
 * description(). Constants are grouped by topic rather than sorted by number, so ordinal() and
 * values() order do not follow the codes. For example, 999, 99, 20001 to 20007 and 1015 all come
 * before 1008, and SIG_ERROR (5) sits among the 1000s. Nothing here maps a number back to a
 * constant.
 */
package com.belrevex.lepao.framework.exception;

public enum ErrorCode {

    /**
     * 用户相关错误代码
     */
    account_not_exist(999, "帐号不存在！"),
    ACCOUNT_OR_PWD_ERROR(1000, "用户名或密码错误！"),
    ACCOUNT_ERROR(1001, "用户名不正确！"),
    PASSWORD_ERROR(1003, "密码不正确"),

    HOBBIES_ERROR(1004, "未选择运动偏好！"),
    EXIST_USER_PARAMS(1005, "已经存在该用户"),

    NEW_VERSION(1006, "已是最新版本"),

    /**
     * 系统相关错误
     */
    BAD_PARAMS(99, "参数不正确"),


    /**
     * 上传文件错误
     */
    UPLOAD_FILE_FAIL(20001, "上传文件失败"),
    HAS_NO_FILE_UPLOADED(20002, "没有发现要上传的文件"),

    CODE_ERROR_THONE(20003,"验证码错误！"),
    CODE_TIMEOUT(20004,"验证码超时！"),
    /**
     * The description reports a failed password reset rather than a code error.
     */
    CODE_ERROR(20005,"重置密码失败！"),

    EMAIL_NOT_EXIST(20006,"此郵箱不存在"),
    VERIFYCODE_ERROR(20007,"验证码不正确"),


    SESSION_EXPIRE(1015,"会话过期"),
    NOT_AUTHORIZED_ACCESS(1016,"未授权的访问"),

    /**
     * 注册登陆错误
     */
    EMAIL_FAULT(1008, "邮箱格式不正确！"),
    EMAIL_REGISTERED(1009, "邮箱已注册"),
    SEND_EMAIL_FAILURE(1010,"发送邮件失败"),
    EMAIL_REGISTERED_VALIDATED(1011,"邮箱已注册已验证"),
    EMAIL_NOT_VALIDATED(1012,"邮箱已注册未验证"),
    EMAIL_NOT_REGISTERED(1013,"邮箱未注册"),
    PARAMS_ERRORS(1014,"参数错误"),
    EXIST_USER(1017, "已存在该账号"),
    IS_BINDING(1018, "QQ账号已经被绑定"),
    EXIST_NEW_VERSION(1019, "不存在版本号"),
    ERROR_TOKEN(1020, "token错误"),
    ERROR_APNS(1021, "不存在apns"),
    NOT_EXIST_DEVICE(1022, "不存在相关设备信息！"),
    EXIST_DEVICE(1023, "已存在该设备信息！"),
    
    ACCOUNT_PASSWORD_ERROR(1024, "用户名或密码错误"),
    OPERATOR_STOPPED(1025, "操作被阻止"),
    ORDER_NOT_EXIST(1026, "无此订单"),
    LOGISIS_ERROR(1027, "物流出错"),
    TOKEN_ERROR(1028, "Token错误"),
    PRODUCT_ADD_ERROR(1029, "添加商品失败"),
    PRODUCT_UPDATE_ERROR(1030, "更新商品失败"),
    PRODUCT_DISCARD_ERROR(1031, "废弃（删除）商品失败"),
    NO_ACCESS(1032, "无权限操作"),
    PARAM_NOT_ENOUGH(1033, "缺少参数"),
    /**
     * Uses 5, outside the 1000 range of its neighbours.
     */
    SIG_ERROR(5, "签名错误"),

    
    GET_SPORT_DATA_ERROR(1024,"获取运动数据失败"),
    TELEPHONE_ERROR(1025, "已存在手机号"),
    /**
     * Device errors use the 3000 range.
     */
    DEVICE_NUM_BEYOND(3000,"设备编号越界"),
    DEVICE_NOT_FOND(3001, "查询不到设备！"),
    DEVICE_DATA_ERROR(3002, "设备信息有误"),
    TIME_NOT_IN_RANGE(3003,"排名的日期不在范围内"),
    
    /*推送错误*/
    NOTIFICATION_SEND_FAILURE(4000,"推送消息发送失败"),
    
    /*文件上传错误*/
    UPLOAD_NOT_IMAGE(40001,"非图片文件！");
    
    /**
     * Both fields are final, set once per constant by the private constructor.
     */
    private final int code;
    private final String description;

    private ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int code() {
        return this.code;
    }

    public String description() {
        return this.description;
    }

}
