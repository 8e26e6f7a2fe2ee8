/*
 * Reads one parsed receipt record by field position, returning account number, date, debit/credit
 * flag, amount and receipt number, with "+" given as the field separator and the bank's version
 * constant.
 */
package kd.ebg.receipt.banks.cmbc.dc.service.receipt.info;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kd.ebg.receipt.banks.cmbc.dc.constants.CmbcDcConstants;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

/**
 * 0   1  2    3   4
 * 日期 账号 借贷 金额   流水号
 */
public class CMBCDCFileParser extends AbstractFileParser {
    @Override
    public String getAccNo() {
        return getParsedString(1);
    }

    @Override
    public LocalDate getDate() {
        // Field 0 must be year-month-day ISO text, optionally with an offset; any other form makes
        // LocalDate.parse throw DateTimeParseException.
        return LocalDate.parse(getParsedString(0), DateTimeFormatter.ISO_DATE);
    }

    @Override
    public String getReceiptNo() {
        return getParsedString(4);
    }

    @Override
    public String getCdFlag() {
        return getParsedString(2);
    }

    @Override
    public String getAmount() {
        // Amount stays as raw text.
        return getParsedString(3);
    }

    @Override
    public String getFileSplit() {
        return "+";
    }

    @Override
    public String getBankVersion() {
        return CmbcDcConstants.VERSION_ID;
    }
}
