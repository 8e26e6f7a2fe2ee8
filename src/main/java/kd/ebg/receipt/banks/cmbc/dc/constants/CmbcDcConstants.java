/*
 * Holds shared constants for the CMBC_DC receipt module: map keys and status values, two
 * separators, print-state codes with localized display names, and labels for a same-day download
 * interval setting.
 */
package kd.ebg.receipt.banks.cmbc.dc.constants;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public interface CmbcDcConstants {

    String VERSION_ID = "CMBC_DC";

    String DOWNLOAD_LIST = "downloadList";

    /**
     * Status key with its two values, success and fail.
     */
    String STATUS = "status";
    String STATUS_SUCCESS = "success";
    String STATUS_FAIL = "fail";

    String SEPERATOR = "+";
    String RECEIPTSEPERATOR = "-";

    /**
     * Print-state codes; each has a matching *_NAME bridge below that holds its display text.
     */
    String PRINT_STATE_ALL = "ALL";
    String PRINT_STATE_PRINTED = "PRINT";
    String PRINT_STATE_NOT_PRINTED = "UNPRINT";

    /**
     * Each bridge takes default Chinese text, a resource key and the resource project name; keys
     * run CmbcDcConstants_0 through _10 in declaration order.
     */
    MultiLangEnumBridge PRINT_STATE_ALL_NAME = new MultiLangEnumBridge("全部", "CmbcDcConstants_0", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge PRINT_STATE_PRINTED_NAME =  new MultiLangEnumBridge("已打印", "CmbcDcConstants_1", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge PRINT_STATE_NOT_PRINTED_NAME =  new MultiLangEnumBridge("未打印", "CmbcDcConstants_2", "ebg-receipt-banks-cmbc-dc");

    /**
     * Name and help text for the same-day receipt task interval; the text says that leaving it
     * unset keeps the standard schedule.
     */
    MultiLangEnumBridge DOWNLOAD_INTERVAL_NAME = new MultiLangEnumBridge("当日回单任务执行时间间隔", "CmbcDcConstants_3", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge DOWNLOAD_INTERVAL_DESC = new MultiLangEnumBridge("当日回单任务执行时间间隔；当日回单任务执行请求银行下载回单后，下次再发起请求获取回单会判断是否符合该时间间隔；" +
            "如不配置则以标准调度时间执行，配置后以当前配置时间间隔为准；注意：请尽量设置回单生成标准时间间隔，以保障回单能够正确下载。", "CmbcDcConstants_4", "ebg-receipt-banks-cmbc-dc");
    /**
     * Interval choices: standard, then 10 to 30 minutes in 5-minute steps.
     */
    MultiLangEnumBridge STANDARD_NAME = new MultiLangEnumBridge("标准", "CmbcDcConstants_5", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge TEN_MIN_NAME = new MultiLangEnumBridge("10分钟", "CmbcDcConstants_6", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge FIFTEEN_MIN_NAME = new MultiLangEnumBridge("15分钟", "CmbcDcConstants_7", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge TWENTY_MIN_NAME = new MultiLangEnumBridge("20分钟", "CmbcDcConstants_8", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge TWENTY_FIVE_MIN_NAME = new MultiLangEnumBridge("25分钟", "CmbcDcConstants_9", "ebg-receipt-banks-cmbc-dc");
    MultiLangEnumBridge THIRTY_MIN_NAME = new MultiLangEnumBridge("30分钟", "CmbcDcConstants_10", "ebg-receipt-banks-cmbc-dc");
}
