/*
 * Builds API endpoint URLs by plain string concatenation of a base host and a module path segment.
 */
package com.lorvenix.earlyeducation.units;

public class HttpsUtils {

    /**
     * Read once at class load from the earlyeducation.host system property, with the built-in
     * default as fallback; no separator is added later, so a custom value needs a trailing slash.
     */
    private static final String host=System.getProperty("earlyeducation.host", "http://api-server.example/API/");

    /**
     * Each segment ends with a slash so a caller can append an action name, giving host + "Login/"
     * + action.
     */
    private static final String LOGIN="Login/";
    private static final String TEACHER= "Teacher/";
    private static final String COURSE = "Course/";
    private static final String BBS = "BBS/";
    private static final String SYSTEM="System/";
    private static final String FACE="FaceRecognize/";
    private static final String SALESTIPS="SalesTips/";

    /**
     * taskTag is appended as given, with no encoding or slash handling.
     */
    public static String getURL(String taskTag){
        return host+taskTag;
    }

    public static String getLoginUrl(){
        return host+LOGIN;
    }
    public static String getTeacherUrl(){
        return host+TEACHER;
    }
    public static String getSalestips(){
        return host+SALESTIPS;
    }
    public static String getBBSUrl(){
        return host+BBS;
    }
    public static String getSystem(){
        return host+SYSTEM;
    }
    public static String getCourseUrl(){
        return host+ COURSE;
    }
    public static String getFaceUrl(){
        return host+FACE;
    }

}
