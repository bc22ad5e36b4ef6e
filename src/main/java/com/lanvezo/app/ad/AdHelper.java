/*
 * Static helpers for the ad module. They turn a JSON ad node into an AdMplus with its materials
 * and tracking entries, pick which report URLs apply for an ad type and mode, and assemble device,
 * network and user-agent values into an ampersand-joined query string. The separator and default
 * UA are process-wide statics, changed through their setters and read by buildQueryString.
 * activeRequestCount is shared state, changed under the class lock by the increment and decrement
 * methods and read by triggerRequestAndGetSeparator to cap how many AdInfoReportThread instances
 * it starts. The ads built by parseAdNode feed getFirstMtr and the URL getters, which all go
 * through collectTrackUrls.
 */
package com.lanvezo.app.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanvezo.app.R;
import com.lanvezo.app.ad.report.AdInfoReportThread;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.NetworkUtil;
import com.lanvezo.app.util.ScreenUtil;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdHelper {
    //  输入参数分割符
    private static String separator = ",";
    //  当前活动的请求数目
    private static int activeRequestCount = 0;
    //  默认UA
    private static String defaultUa = "ANDROID_DEFAULT_UA";

    /**
     * 根据节点信息结构广告实例
     * @param node 节点信息
     * @return AdMplus广告实例，异常时返回null
     */
    public static AdMplus parseAdNode(JsonNode node){
        AdMplus result = null;
        if(null != node && !node.isNull()){
            // Any exception during parsing resets the result to null, so callers get either a
            // fully built ad or nothing.
            try{
                result = new AdMplus();
                // The type text is lower-cased in the default locale before the EAdType lookup; a
                // missing type field passes null to getAdType.
                result.setType(EAdType.getAdType((null == node.findValue("type") ? null : node.findValue("type").asText().toLowerCase(Locale.getDefault()))));
                result.setCu(null == node.findValue("") ? null : node.findValue("").asText());
                result.setBtu(null == node.findValue("") ? null : node.findValue("").asText());

                //  物料
                JsonNode mtrNode = node.findValue("");
                // Only an array is accepted; any other node leaves the ad with no material list,
                // which getFirstMtr then treats as having no usable material.
                if(null != mtrNode && !mtrNode.isNull() && mtrNode.isArray()){
                    List<Mtr> mtrList = new ArrayList<Mtr>();
                    // One Mtr is shared across the loop. Element 0 supplies type, size, tsr and
                    // URL, and element 1 supplies only the text; later elements are ignored. A
                    // two-element array therefore yields a single Mtr that combines both elements.
                    Mtr mtr = new Mtr();
                    for(int ii = 0; ii < mtrNode.size(); ii++){
                        JsonNode subNode = mtrNode.get(ii);
                        if(null != subNode && !subNode.isNull()){
                            if(ii == 0){
                                mtr.setType(EMtrType.getMtrType((null == subNode.findValue("type") ? null : subNode.findValue("type").asText().toLowerCase(Locale.getDefault()))));
                                // asInt(0) gives 0 when the value can't be read as an int, so
                                // width and height are never left unset.
                                mtr.setW(null == subNode.findValue("") ? 0 : subNode.findValue("").asInt(0));
                                mtr.setH(null == subNode.findValue("") ? 0 : subNode.findValue("").asInt(0));
                                mtr.setTsr(null == subNode.findValue("") ? null : subNode.findValue("").asText());
                                mtr.setUrl(null == subNode.findValue("url") ? null : subNode.findValue("url").asText());
                            }

                            if(ii == 1){
                                mtr.setText(null == subNode.findValue("text") ? null : subNode.findValue("text").asText());
                            }
                        }
                    }
                    // The Mtr is added even when the array is empty or element 0 is null, so the
                    // list always holds exactly one entry, whose fields may all be unset.
                    mtrList.add(mtr);
                    result.setMtrs(mtrList);
                }

                //  追踪
                JsonNode trackingNode = node.findValue("tracking");
                if(null != trackingNode && !trackingNode.isNull() && trackingNode.isArray()){
                    List<Tracking> tks = new ArrayList<Tracking>();

                    // Each non-null array element becomes one Tracking, in array order; null
                    // elements are skipped and leave no gap.
                    for(int ii = 0; ii < trackingNode.size(); ii++){
                        JsonNode imptNode = trackingNode.get(ii);
                        if(null == imptNode || imptNode.isNull()){
                            continue;
                        }

                        Tracking tracking = new Tracking();
                        tracking.setEt(null == imptNode.findValue("") ? null : imptNode.findValue("").asText());

                        //  曝光
                        JsonNode imptUrlsNode = imptNode.findValue("");
                        if(null != imptUrlsNode && !imptUrlsNode.isNull() && imptUrlsNode.isArray()){
                            List<String> tkus = new ArrayList<String>();
                            for(int jj = 0; jj < imptUrlsNode.size(); jj++){
                                // asText(null) returns null for a JSON null element, so tkus can
                                // contain null entries.
                                tkus.add(imptUrlsNode.get(jj).asText(null));
                            }
                            tracking.setTkus(tkus);
                        }
                        tks.add(tracking);
                    }

                    result.setTrackings(tks);
                }
            }catch(Exception ex){
                // The exception message is logged under ADTOOL and the partly built ad is
                // discarded.
                LogUtil.log("ADTOOL", "parseAdNode catch exception:" + ex.getLocalizedMessage());
                result = null;
            }
        }

        return result;
    }

    /**
     * 设备品牌
     * @return 设备品牌
     */
    public static String getDeviceBrand(){
        return "" + android.os.Build.BRAND;
    }

    /**
     * mac地址或者设备的IMEI
     * @return mac地址或者设备的IMEI
     */
    public static String getDeviceId(Context context){
        // Builds the id from the MAC address when there is one, otherwise from the IMEI; if
        // neither is usable the result stays empty. For the MAC 02:00:AB:CD:EF:01 the result is
        // mac=0200ABCDEF01, since colons and dashes are removed.
        String did = "";
        String mac = NetworkUtil.getMacAddress(context);
        if(!StringUtil.isEmpty(mac) && !mac.equals("")){
            mac = "mac=" + mac.replace(":", "").replace("-", "");
            did += "" + mac;
        }else{
            String imei = NetworkUtil.getImei(context);
            // An IMEI of fifteen zeros is treated as absent, which matches the placeholder that
            // getImeiParam sends.
            if(!StringUtil.isEmpty(imei) && !imei.equals("000000000000000")){
                did += "imei=" + imei;
            }
        }

        return did;
    }

    /**
     * 设备型号
     * @return 设备型号
     */
    public static String getDeviceModel(){
        return "" + android.os.Build.MODEL;
    }

    /**
     * 获取默认上报地址
     * @param mp 广告实例
     * @return 列表
     */
    public static List<String> getDefaultTrackUrls(AdMplus mp){
        //  结果
        List<String> result = null;

        if(null != mp && null != mp.getType()){
            // Only the five listed ad types produce URLs; any other type, a null ad or a null type
            // returns null. Each case passes a fixed report tag to collectTrackUrls.
            switch(mp.getType()){
                case ITST:
                    result = collectTrackUrls(mp, "");
                    break;

                case FS:
                    result = collectTrackUrls(mp, "");
                    break;

                case PRVD:
                    result = collectTrackUrls(mp, "");
                    break;

                case BANNER:
                    result = collectTrackUrls(mp, "");
                    break;

                case FCSP:
                    result = collectTrackUrls(mp, "");
                    break;

                default:
                    break;
            }
        }

        return result;
    }

    /**
     * 获取点击上报地址
     * @param mp 广告实例
     * @return 列表
     */
    public static List<String> getClickUrls(AdMplus mp){
        // Unlike the other getters this does not branch on the ad type; any ad with a non-null
        // type goes through collectTrackUrls.
        return null == mp || null == mp.getType() ? null : collectTrackUrls(mp, "");
    }

    /**
     * 获取指定类型的上报地址
     * @param mp 广告实例
     * @param mode 类型（1 或 2，其他值返回null）
     * @return 列表
     */
    public static List<String> getTrackUrlsByMode(AdMplus mp, int mode){
        //  结果
        List<String> result = null;

        // A mode other than 1 or 2 hits the inner break, which leaves the switch with the result
        // still null. BANNER, FCSP and all other types also return null.
        if(null != mp && null != mp.getType())
        {
            String ormStr = "";
            switch(mp.getType()){
                case ITST:
                {
                    if (mode == 1) {
                        ormStr = "";
                    } else if (mode == 2) {
                        ormStr = "";
                    } else {
                        break;
                    }
                    result = collectTrackUrls(mp, ormStr);
                }
                break;

                case FS:
                {
                    if (mode == 1) {
                        ormStr = "";
                    } else if (mode == 2) {
                        ormStr = "";
                    } else {
                        break;
                    }
                    result = collectTrackUrls(mp, ormStr);
                }
                break;

                case PRVD:
                {
                    if (mode == 1) {
                        ormStr = "";
                    } else if (mode == 2) {
                        ormStr = "";
                    } else {
                        break;
                    }
                    result = collectTrackUrls(mp, ormStr);
                }
                break;

                default:
                    break;
            }
        }

        return result;
    }

    /**
     * 获取UA
     * @param context 上下文
     * @return UA
     */
    @SuppressLint("DefaultLocale")
    public static String getUserAgent(Context context){
        //  结果
        String result = "";

        // Without a context the string resource cannot be read, so the empty result is returned at
        // once.
        if(null == context) {
            return result;
        }

        //  生成
        Locale locale = Locale.getDefault();
        StringBuffer buffer = new StringBuffer();

        //  版本
        String version = android.os.Build.VERSION.RELEASE;
        // A blank release string is replaced with 1.0, so the version part is never missing.
        if (version.length() > 0) {
            buffer.append(version);
        } else {
            // default to "1.0"
            buffer.append("1.0");
        }
        buffer.append("; ");

        //  语言
        String language = locale.getLanguage();
        // Language and country are both lower-cased and joined by a dash; for the locale en_US
        // this appends en-us.
        if (language != null) {
            buffer.append(language.toLowerCase());
            String country = locale.getCountry();
            if (country != null) {
                buffer.append("-");
                buffer.append(country.toLowerCase());
            }
        } else buffer.append("");

        String model = android.os.Build.MODEL;
        if ("".equals(android.os.Build.VERSION.CODENAME)){
            if (model.length() > 0) {
                buffer.append("; ");
                buffer.append(model);
            }
        }

        // The build id is appended as " Build/" plus the id. The assembled buffer is then
        // substituted into the web_user_agent string resource by String.format, so it appears only
        // if that resource holds a format placeholder.
        String id = Build.ID;
        if (id.length() > 0) {
            buffer.append(" Build/");
            buffer.append(id);
        }

        //  结果
        result = String.format(context.getResources().getText(R.string.web_user_agent).toString(), buffer);

        return result;
    }

    /**
     * 拼接设备、网络等常用参数
     * @param context 上下文
     * @return 参数
     */
    public static String buildQueryString(Context context){
        // Joins the values with & in a fixed order: brand, model, OS version, device id, screen
        // size, network, operator, two fixed values, default UA, another fixed value, then the
        // separator. Building the separator can also start an AdInfoReportThread. Every space is
        // stripped from the finished string, so a model such as "Pixel 7" is sent as "Pixel7".
        StringBuilder builder = new StringBuilder();
        builder.append(getDeviceBrand());
        builder.append("&" + getDeviceModel());
        builder.append("&" + getOsVersion());
        //  设备id
        String did = getDeviceId(context);
        builder.append("&" + did);
        builder.append("&" + getScreenSize(context));
        builder.append("&" + getNetworkType(context));
        builder.append("&" + getOperator(context));
        builder.append("&" + getEmptyParamF());
        builder.append("&" + getEmptyParamG());
        builder.append("&" + getDefaultUaParam());
        builder.append("&" + getEmptyParamI());
        builder.append("&" + triggerRequestAndGetSeparator(context));
        // The device id already holds either a MAC or an IMEI; whichever key is missing is
        // appended separately, so both the mac and imei keys always end up in the string.
        if(!did.contains("mac")){
            builder.append("&" + getMacParam(context));
        }

        if(!did.contains("imei")){
            builder.append("&" + getImeiParam(context));
        }

        //  去掉空格
        return builder.toString().replace(" ", "");
    }

    /**
     * 增加当前请求数
     */
    public static synchronized void incrementRequestCount(){
        // Synchronized so that concurrent increments from different threads are not lost.
        activeRequestCount += 1;
    }

    /**
     * 获取系统版本
     * @return 系统版本
     */
    public static String getOsVersion(){
        return "" + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获得设备屏幕尺寸
     * @param context 上下文
     * @return 设备屏幕尺寸
     */
    public static String getScreenSize(Context context){
        // A height of at least 1 stored in SharedData under AD_SCREEN_HEIGHT takes priority over
        // the measured height. The width is always measured.
        int h = SharedData.getInstance().getInt("AD_SCREEN_HEIGHT");
        if(h < 1){
            h = ScreenUtil.getScreenHeight(context);
        }

        return "" + ScreenUtil.getScreenWidth(context) + "" + h;
    }

    /**
     * 获取当前网络状态
     * @param context 上下文
     * @return 当前网络状态
     */
    public static String getNetworkType(Context context){
        //  获取网络类型
        String name = null;
        // Any failure, including a null NetworkInfo when no network is active, leaves the name
        // null, and it then falls back to WIFI.
        try{
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            name = info.getTypeName();
        }catch (Exception ex){

        }

        name = NetworkUtil.encode(StringUtil.isEmpty(name) ? "WIFI" : name);

        return "net=" + name;
    }

    /**
     * 获得来自MNC的运营商
     * @param context 上下文
     * @return MNC的运营商
     */
    public static String getOperator(Context context){
        //  运营商
        String isp = null;
        // A missing telephony service or an empty operator code falls back to the fixed code
        // 46001; the value is passed through NetworkUtil.encode.
        try{
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            isp = telManager.getNetworkOperator();
        }catch(Exception ex){

        }

        return "" + NetworkUtil.encode(StringUtil.isEmpty(isp) ? "46001" : isp);
    }

    /**
     * 递减请求次数
     */
    public static synchronized void decrementRequestCount(){
        // Clamped at zero, so extra decrements cannot drive the count negative and lift the cap on
        // report threads.
        activeRequestCount -= 1;
        if(activeRequestCount < 0){
            activeRequestCount = 0;
        }
    }

    /**
     * 汇总URL
     * @param mp 广告信息实例
     * @param orm 上报类型
     * @return url列表
     */
    private static List<String> collectTrackUrls(AdMplus mp, String orm){
        //  结果
        List<String> result = null;

        // Nothing is returned unless both btu and orm are non-empty. The first entry is btu
        // followed by orm; after it come the tkus of each Tracking whose et equals orm, in
        // tracking order.
        String btu = mp.getBtu();
        if(!StringUtil.isEmpty(btu) && !StringUtil.isEmpty(orm)){
            List<String> list = new ArrayList<String>();
            list.add(btu + "" + orm);

            if(null != mp.getTrackings()){
                for(int ii = 0; ii < mp.getTrackings().size(); ii++){
                    Tracking tracking = mp.getTrackings().get(ii);
                    if(!StringUtil.isEmpty(tracking.getEt()) && tracking.getEt().equals(orm)){
                        if(null != tracking.getTkus()){
                            for(int jj = 0; jj < tracking.getTkus().size(); jj++){
                                list.add(tracking.getTkus().get(jj));
                            }
                        }
                    }
                }
            }

            // The list already holds the btu entry, so this branch returns the list and never
            // null.
            result = list.size() > 0 ? list : null;
        }

        return result;
    }

    /**
     * 空字符串
     * @return 参数
     */
    private static String getEmptyParamF(){
        return "";
    }

    /**
     * 空字符串
     * @return 参数
     */
    private static String getEmptyParamG(){
        return "";
    }

    /**
     * mac地址
     * @param context 上下文
     * @return 参数
     */
    private static String getMacParam(Context context){
        // A missing MAC still produces the mac= key, only without an address after it.
        String mac = NetworkUtil.getMacAddress(context);
        if(StringUtil.isEmpty(mac)){
            mac = "";
        }
        mac = mac.replace(":", "").replace("-", "");

        return "mac=" + mac;
    }

    /**
     * 默认ua
     * @return 参数
     */
    private static String getDefaultUaParam(){
        return "" + defaultUa;
    }

    /**
     * imei
     * @param context 上下文
     * @return 参数
     */
    private static String getImeiParam(Context context){
        // A missing IMEI is sent as fifteen zeros, the same value that getDeviceId treats as
        // absent.
        String imei = NetworkUtil.getImei(context);
        if(StringUtil.isEmpty(imei)){
            imei = "000000000000000";
        }

        return "imei=" + imei;
    }

    /**
     * 空字符串
     * @return 参数
     */
    private static String getEmptyParamI(){
        return "";
    }

    /**
     * 获取上报分割符，同时发起上报线程
     * @return 上报分割符
     */
    private static String triggerRequestAndGetSeparator(Context context){
        //  活动请求数少于3时才发起上报
        if(activeRequestCount < 3){
            //  开启发送线程
            AdInfoReportThread thread = new AdInfoReportThread(context);
            // A thread is started only while fewer than 3 requests are counted. The counter is
            // only read here; the increment and decrement methods change it.
            thread.start();
        }

        // The current separator is returned even when no thread was started.
        return "" + separator;
    }

    /**
     * 修改默认UA
     * @param ua UA
     */
    public static void setDefaultUa(String ua){
        // Takes effect on the next buildQueryString call, for every caller in the process.
        defaultUa = ua;
    }

    /**
     * 修改分割符
     * @param s 分割符
     */
    public static void setSeparator(String s){
        // The new separator is logged under ADTOOL and used by every later buildQueryString call.
        separator = s;
        LogUtil.log("ADTOOL", separator);
    }

    /**
     * 获取第一个支持的物料
     * @param mp 广告实例
     * @return 第一个支持的物料
     */
    public static Mtr getFirstMtr(AdMplus mp){
        //  结果
        Mtr result = null;

        if(null == mp){
            return result;
        }

        // Only the first material is checked. It counts as usable only if it is non-null and has a
        // type and a non-empty URL; otherwise null is returned, even if later materials exist.
        if(null != mp.getMtrs()){
            if(mp.getMtrs().size() >= 1){
                result = mp.getMtrs().get(0);
                if(null == result
                        || null == result.getType()
                        || StringUtil.isEmpty(result.getUrl())
                        ){
                    result = null;
                }
            }
        }

        return result;
    }
}
