package com.drarivan.operation.bean;

/**
 * Dashboard totals. Most values are kept as strings because the payload can send null or decimals
 * such as "0.00".
 */
public class HomeBean {
    /**
     * parkTotal : 1529
     * parkSpaces : 139793
     * parkErrorTotal : 133
     * refundTotalMoney : 0.00
     * errMoney : 14311.00
     * trafficNum : 2348
     * remotePass : 33
     * monthTotalMoney : null
     * quarterTotalMoney : 0
     * trafficInNum : 0
     * yearTotalMoney : null
     * overdueUserNum : null
     * incomeMoney : null
     * cardMoney : null
     * errNum : 2349
     * freeParkSpaces : 136119
     * spaceUtilization : 2.6076
     * trafficOutNum : 2317
     * totalPass : 2350
     * deductionMoney : 0.00
     * rechargeMoney : null
     */

    public String parkTotal;
    public String parkSpaces;
    public String parkErrorTotal;
    public String refundTotalMoney;
    public String errMoney;
    public String trafficNum;
    public int remotePass;
    public String monthTotalMoney;
    public String quarterTotalMoney;
    public String trafficInNum;
    public String yearTotalMoney;
    public String overdueUserNum;
    public String incomeMoney;
    public String cardMoney;
    public String errNum;
    public int freeParkSpaces;
    public String spaceUtilization;
    public String trafficOutNum;
    public int totalPass;
    public String deductionMoney;
    public String rechargeMoney;
}
