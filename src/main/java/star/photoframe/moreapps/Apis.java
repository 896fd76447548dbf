package star.photoframe.moreapps;

import java.util.ArrayList;

/**
 * The more-apps server and the apps it listed. Host is a setting: it points at the stub server
 * that the README starts on this machine.
 */
public class Apis {

    /**
     * Must end in a slash; tests repoint it at their own server.
     */
    public static String Host = "http://localhost:8765/";
    public static String GLOB_ID = "photoframe";

    /**
     * The exit screen's download label is one of these.
     */
    public static String[] download = {"Download Now", "Install Free", "Get It Free"};

    public static ArrayList<MoreHolder> apps_list = new ArrayList<>();
    public static ArrayList<MoreHolder> bannerrandom = new ArrayList<>();
}
