/*
 * Holds one bonus-history entry and turns its raw values into display text. Dates arrive as UTC
 * timestamp strings; one shared formatter parses them and another shows them in the default time
 * zone. Setting the transaction type also fills in a localized reason string from the application
 * context, so presentName must already be set for gift entries. Both formatters are static, so
 * every instance shares the same pair, and so does each call to their setters.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.model;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.loyalty_system.common.TransactionType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BonusInfo {
    private String bonusId;
    private Date date;
    private Integer currentBonus;
    private Integer previousBonus;
    private TransactionType transactionType;
    private String bonusReason;
    private String scaningPersonIdentifier;
    private String presentId;
    private String presentName;


    /**
     * Output pattern. Because the static block gives it the default zone, a time parsed as 12:00
     * UTC is shown as 15:00 on a device set to UTC+3.
     */
    private static SimpleDateFormat dateToStringFormat = new SimpleDateFormat("dd.MM.yy  HH:mm");
    private static SimpleDateFormat stringToDateFormatter;

    static {
        // The trailing Z is matched as a literal letter, not read as a zone, so the explicit UTC
        // zone set below is what makes input times read as UTC.
        stringToDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        stringToDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateToStringFormat.setTimeZone(TimeZone.getDefault());

    }

    public BonusInfo() {
    }

    public BonusInfo(String bonusId, Date date, Integer currentBonus, Integer previousBonus, TransactionType transactionType, String bonusReason, String scaningPersonIdentifier, String presentId, String presentName) {
        this.bonusId = bonusId;
        this.date = date;
        this.currentBonus = currentBonus;
        this.previousBonus = previousBonus;
        this.transactionType = transactionType;
        this.bonusReason = bonusReason;
        this.scaningPersonIdentifier = scaningPersonIdentifier;
        this.presentId = presentId;
        this.presentName = presentName;
    }

    public String getBonusId() {
        return bonusId;
    }

    public BonusInfo setBonusId(String bonusId) {
        this.bonusId = bonusId;
        return this;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Returns an empty string rather than null when no date has been parsed yet.
     */
    public String getStringDate() {
        if (date == null) return "";
        return dateToStringFormat.format(date);
    }

    /**
     * A string that does not match the input pattern only prints a stack trace; the previous date,
     * or null if there was none, stays in place and this is still returned.
     */
    public BonusInfo setDate(String dateString) {
        try {
            this.date = stringToDateFormatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this;
    }

    public Integer getCurrentBonus() {
        return currentBonus;
    }

    public BonusInfo setCurrentBonus(Integer currentBonus) {
        this.currentBonus = currentBonus;
        return this;
    }

    public Integer getPreviousBonus() {
        return previousBonus;
    }

    public BonusInfo setPreviousBonus(Integer previousBonus) {
        this.previousBonus = previousBonus;
        return this;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * The reason is always derived here from the type; a null type throws NullPointerException
     * from the enum switch in setBonusReason.
     */
    public BonusInfo setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        setBonusReason(transactionType);
        return this;
    }

    public String getBonusReason() {
        return bonusReason;
    }

    /**
     * Types not listed leave bonusReason unchanged. For the two gift cases the present name is
     * appended as it is, so a null name makes the reason end in the text null. Two promo cases
     * share the same friend string.
     */
    protected BonusInfo setBonusReason(TransactionType transactionType) {
        switch (transactionType) {
            case ACQUIRED_FROM_ORDER_SUMM:
                bonusReason = EstoreApplication.getEstoreApplicationContext().getString(R.string.reason_for_order_sum);
                break;
            case GET_PRESENT_CLIENT_REQUEST:
            case SPEND_BONUS_FOR_GIFT:
                bonusReason = EstoreApplication.getEstoreApplicationContext().getString(R.string.reason_present) + presentName;
                break;
            case ACQUIRED_FROM_MY_PROMO:
                bonusReason = EstoreApplication.getEstoreApplicationContext().getString(R.string.reason_for_friend);
                break;
            case ACQUIRED_FROM_REGISTRATION:
                bonusReason = EstoreApplication.getEstoreApplicationContext().getString(R.string.reason_for_registration);
                break;
            case ACQUIRE_FOR_FRIEND_PROMO:
                bonusReason = EstoreApplication.getEstoreApplicationContext().getString(R.string.reason_for_friend);
                break;
            case ACQUIRE_FOR_PROMO:
                bonusReason = EstoreApplication.getEstoreApplicationContext().getString(R.string.reason_for_promocode);
                break;

        }


        return this;
    }

    public String getScaningPersonIdentifier() {
        return scaningPersonIdentifier;
    }

    public BonusInfo setScaningPersonIdentifier(String scaningPersonIdentifier) {
        this.scaningPersonIdentifier = scaningPersonIdentifier;
        return this;
    }

    protected SimpleDateFormat getDateFormat() {
        return dateToStringFormat;
    }

    protected BonusInfo setDateFormat(SimpleDateFormat dateFormat) {
        // Although it is called on an instance, this writes the static field, so it changes the
        // output format for every BonusInfo.
        this.dateToStringFormat = dateFormat;
        return this;
    }

    protected SimpleDateFormat getStringToDateFormatter() {
        return stringToDateFormatter;
    }

    /**
     * Likewise replaces the shared parser, including its time zone, for all instances.
     */
    protected BonusInfo setStringToDateFormatter(SimpleDateFormat stringToDateFormatter) {
        this.stringToDateFormatter = stringToDateFormatter;
        return this;
    }

    public String getPresentId() {
        return presentId;
    }

    public BonusInfo setPresentId(String presentId) {
        this.presentId = presentId;
        return this;
    }

    public String getPresentName() {
        return presentName;
    }

    public BonusInfo setPresentName(String presentName) {
        this.presentName = presentName;
        return this;
    }
}
