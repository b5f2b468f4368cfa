/*
 * Collects the app's fixed values in one place: preference keys, JSON and request parameter names,
 * intent extras, URI and scheme prefixes, MIME types, package prefixes for building class names,
 * UI tuning numbers and dialog tags. Apart from the nested FormType enum and its two static
 * helpers, every member is a public static final field with no behaviour, so there is no shared
 * mutable state and no call order to respect. Many constants share one string value; for example
 * several keys equal "type", "message" or "params". Changing one of these literals therefore never
 * changes its twins. Only fields written as references to another constant, such as
 * DEFAULT_TABLETYPE, follow their source.
 */
package de.zenletra.appframework;

import java.util.Arrays;
import java.util.List;

/**
 * Holds several of the app's system constants.
 *
 */
public class Constants {

    /**
     * Entries are lowercase and carry no leading dot, unlike the SUFFIX_ constants further down.
     * String.equals is case-sensitive, so a candidate such as "JPG" matches no entry unless it is
     * lowercased first.
     */
    public static final String[] ACTION_SHARE_IMAGE_FILE_EXTENSIONS = new String[]{"jpg", "jpeg", "png", "gif", "bmp"};

    public static final long DEFAULT_ROOT_TIME = 0L;

    public static final int GCM_ACTION = 1;

    /**
     * NAV_BAR_NAVIGATION_DRAWER (0) and NAV_BAR_TABS (1) are the only two layout codes here, so
     * any new layout needs a third distinct number.
     */
    public static final int NAV_BAR_NAVIGATION_DRAWER = 0;

    public static final int NAV_BAR_TABS = 1;

    public static final String NEW_LINE = "\n";

    public static final String BULLET = "- ";

    public static final String TABLE_TYPE_GROUPED = "grouped";

    public static final String TABLE_TYPE_PLAIN = "plain";

    public static final int REQUEST_CODE_GOOGLE_PLAY_SERVICES_UPDATE = 42;

    /**
     * TRUE and FALSE are text, not booleans. Boolean.parseBoolean maps "true" in any letter case
     * to true and every other input, including null, to false.
     */
    public static final String TRUE = "true";

    public static final String FALSE = "false";

    public static final String NEW_NOTIFICATION = "newNotification";

    /**
     * In this SimpleDateFormat pattern, uppercase MM is the month and lowercase mm the minute. HH
     * is the hour from 0 to 23, so no AM/PM marker is needed; swapping the letter case silently
     * produces wrong fields.
     */
    public static final String SIMPLE_DATE_FORMAT_FOR_GERMANY = "yyyy-MM-dd HH:mm:ss";

    public static final String COMMA = ",";

    public static final String DOT = ".";

    public static final String SLASH = "/";

    /**
     * The character class matches any single character except a dot. Replacing all matches with ""
     * therefore keeps only the dots: "a.b.c" becomes "..", whose length 2 is the dot count.
     */
    public static final String REGEX_DOTS = "[^.]";

    public static final String JSON_KEY_ACTION_SHARE_ANDROID_TEXT = "text";

    public static final String JSON_KEY_ACTION_SHARE_ANDROID_ATTACHMENT = "attachment";

    public static final String JSON_KEY_ACTION_SHARE_ANDROID_URL = "url";

    public static final String JSON_KEY_ACTION_SHARE_ANDROID_IMAGE = "image";

    /**
     * If this is used as a SharedPreferences file name, renaming it opens a different, empty
     * store. Values saved earlier under the PREFS_ keys would then no longer be found, and the
     * same holds for changing any single PREFS_ key string.
     */
    public static final String PREFERENCES_NAME = "AppFramework.Preferences";

    public static final String PREFS_IS_APP_RUNNING = "isAppRunning";

    public static final String EXTRA_MESSAGE = "message";

    public static final String PREFS_GCM_REGISTERED = "GCMRegistered";

    public static final String PREFS_ICON_ACCESSORY_VIEW = "icon_for_accessory_view";

    /**
     * The default value begins with URL_BUNDLE, so a prefix test against that constant treats the
     * default icon as a bundle reference.
     */
    public static final String PREFS_ICON_ACCESSORY_VIEW_DEFAULT = "bundle://mehr_button";

    public static final String PREFS_ICON_ROUTE_VIEW = "icon_for_route_view";

    public static final String PREFS_ACTION = "action";

    public static final String PREFS_PREVIOUS_LC = "Previous";

    public static final String PREFS_NAV_LAST_CHANGE = "nav_items";

    public static final String PREFS_CONFIG_LAST_CHANGE = "config";

    public static final String PREFS_LAST_CACHE = "lastCache";

    public static final String PREFS_LAST_SYNC = "lastSync";

    public static final String PREFS_VERSION_STATUS = "versionStatus";

    public static final String PREFS_VERSION_STATUS_DATE = "versionStatusDate";

    public static final String PREFS_LAST_VERSION_STATUS_DATE = "lastVersionStatusDate";

    public static final String PREFS_PAGE_ID = "pageId";

    public static final String PREFS_API_POINT = "apiPoint";

    public static final String PREFS_NEW_API_POINT = "new_api_point";

    public static final String PREFS_API_POINT_SHOW_FORM_OUTPUT = "showFormOutbox";

    public static final String PREFS_API_POINT_SHOW_DRAFTS = "showDrafts";

    public static final String PREFS_API_POINT_SHOW_WEB_VIEW = "showWebView";

    public static final String PREFS_API_CALL_TYPE = "type";

    public static final String PREFS_API_PARAMS = "params";

    public static final String PREFS_PUSH_DETAILS = "p_id";

    public static final String PREFS_PUSH_DETAILS_ID = "pushDetailsId";

    public static final String PREFS_PUSH_DETAILS_OPEN_PAGE = "PushDetailsOpenPage";

    public static final String PREFS_ACTIVE_MENU_ITEM = "activeMenuItem";

    public static final String PREFS_GA_OPT_OUT = "gaOptOut";

    public static final String DEFAULT_ERROR = "Fehler";

    /**
     * This has the same text as EMPTY_JSON further down, but the two are separate literals and
     * must be changed together if they are meant to stay equal.
     */
    public static final String DEFAULT_EMPTY_JSON = "{}";

    public static final String DEFAULT_NOT_YET_IMPLEMENTED_ERROR = "Funktion nicht implementiert.";

    public static final String METHOD_PAGE = "Page";

    public static final String METHOD_FACEBOOK_ALBUM = "FacebookAlbum";

    public static final String METHOD_POIS = "Pois";

    public static final String METHOD_OFFLINE_CALLS = "OfflineCalls";

    public static final String JSON_KEY_EID = "eid";

    public static final String JSON_KEY_LOGIN_DATA = "loginData";

    public static final String JSON_KEY_AUTOMATIC_ACTION_DATA = "automaticActionData";

    public static final String JSON_KEY_ID = "id";

    public static final String JSON_KEY_TYPE = "type";

    public static final String JSON_KEY_USERNAME = "username";

    public static final String JSON_KEY_PASSWORD = "password";

    public static final String JSON_KEY_TITLE = "title";

    public static final String JSON_KEY_CHANGE_TITLE = "changeTitle";

    public static final String JSON_KEY_NEXT_NAVIGATION_TITLE = "nextNavigationTitle";

    public static final String JSON_KEY_IMPRESSUM_ID = "impressumId";

    public static final String JSON_KEY_GROUP_ID = "groupId";

    public static final String JSON_KEY_APP_ID = "app_id";

    public static final String JSON_KEY_ERROR = "error";

    public static final String JSON_KEY_FACEBOOK_DETAIL_ACTION_DATA_ACTION = "action";

    public static final String JSON_KEY_FACEBOOK_DETAIL_ACTION_DATA_IMAGE = "image";

    public static final String JSON_KEY_FACEBOOK_IMAGES = "images";

    public static final String JSON_KEY_CACHE_IMAGES = "cacheImages";

    public static final String METHOD_IS_CACHE_IMAGES = "isCacheImages";

    public static final String JSON_KEY_ARRAY = "array";

    public static final String JSON_KEY_JSON_OBJECT_WITH_ARRAY = "arr";

    public static final String JSON_KEY_ACTION_APP_LINK_ANDROID = "android";

    public static final String JSON_KEY_ACTION_APP_LINK_SCHEME = "scheme";

    public static final String JSON_KEY_ACTION_APP_LINK_FALLBACK_SCHEME = "fallback_scheme";

    public static final String MIME_PNG = "image/png";

    public static final String MIME_JPEG = "image/jpeg";

    /**
     * MIME_JPG and MIME_JPEG hold the same type, because both file extensions denote JPEG data
     * under one registered MIME type.
     */
    public static final String MIME_JPG = "image/jpeg";

    public static final String MIME_GIF = "image/gif";

    public static final String MIME_BMP = "image/bmp";

    /**
     * Each SUFFIX_ value includes the leading dot. "photo" + SUFFIX_PNG gives "photo.png", and
     * endsWith(".png") does not match a name such as "mypng", which endsWith("png") would.
     */
    public static final String SUFFIX_JPG = ".jpg";

    public static final String SUFFIX_JPEG = ".jpeg";

    public static final String SUFFIX_PNG = ".png";

    public static final String SUFFIX_GIF = ".gif";

    public static final String SUFFIX_BMP = ".bmp";

    public static final String SUFFIX_PDF = ".pdf";

    /**
     * Unlike the other SUFFIX_ values, this one has no leading dot and is uppercase.
     */
    public static final String SUFFIX_COUNT = "COUNT";

    /**
     * The trailing slash lets a file name be appended directly: "Pictures/" + "a.jpg" gives
     * "Pictures/a.jpg".
     */
    public static final String PICTURES_DIR = "Pictures/";

    /**
     * Unlike BULLET ("- ") and UNDERLINE, this separator has a space on both sides, so joining "A"
     * and "B" with it gives "A - B".
     */
    public static final String DASH = " - ";

    public static final int TABLE_CELL_PADDING = 10;

    public static final int TABLE_CELL_BORDER = 1;

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String GCM_REGISTRATION_ID = "registration_id";

    public static final String GCM_WAKELOCK_TAG = "my_wakelock";

    public static final String GCM_INTENT_SERVICE_DEBUG_NAME = "PushService";

    /**
     * These three action strings must match the push service's broadcast action names character
     * for character, or the matching intents are never delivered.
     */
    public static final String GCM_INTENT_ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";

    public static final String GCM_INTENT_ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    public static final String GCM_INTENT_ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public static final String GCM_EXTRA_SENDER = "sender";

    public static final String GCM_EXTRA_APP = "app";

    public static final String PREFS_PUSH_TOKEN = "pushToken";

    public static final String PREFS_HAS_PUSH = "hasPush";

    public static final String PREFS_HAS_EDIT_FORM = "hasEditForm";

    public static final String PREFS_TITLE = "title";

    public static final String PREFS_USERNAME_FORM_GROUP_INDEX = "usernameFormGroupIndex";

    public static final String PREFS_USERNAME_FORM_ITEM_INDEX = "usernameFormItemIndex";

    public static final String PREFS_PASSWORD_FORM_GROUP_INDEX = "passwordFormGroupIndex";

    public static final String PREFS_PASSWORD_FORM_ITEM_INDEX = "passwordFormItemIndex";

    public static final String PREFS_CHANGELOG_TXT = "changelog_txt";

    public static final String PREFS_TOOLBAR_BACKGROUND_TOP_END = "toolbar_background_top_end";

    public static final String PREFS_BACKGROUND_URL = "background_url";

    public static final String PREFS_BACKGROUND_URL_LANDSCAPE = "background_url_landscape";

    public static final String PREFS_BACKGROUND_URL_BIG = "background_url_big";

    public static final String PREFS_BACKGROUND_URL_LANDSCAPE_BIG = "background_url_landscape_big";

    public static final String PREFS_FORM_ID = "formId";

    public static final String PREFS_IS_FIRST_EVENT_CALL = "is_first_event_call";

    public static final String PREFS_SLIDING_FIRST_SHOW = "sliding_first_show";

    public static final String PREFS_TOOLBAR_TEXT = "toolbar_text";

    public static final String PREFS_FORM_RELOAD_DATA = "formReloadData";

    public static final String PREFS_PAGE_POI_LIST = "page_poi_list";

    public static final String PREFS_SHOW_LAST_FORM_INPUT = "showLastFormInput";

    public static final String PREFS_API_LOGIN_SUCCESS_MESSAGE = "apiLoginSuccessMessage";

    public static final String PREFS_API_LOGIN_FAILED_MESSAGE = "apiLoginFailedMessage";

    public static final String PREFS_API_LOGIN_SERVER_ERROR_MESSAGE = "apiLoginServerErrorMessage";

    public static final String PREFS_API_ERROR_MESSAGE = "apiErrorMessage";

    public static final String PREFS_API_RELOAD_MESSAGE = "apiReloadMessage";

    public static final String PREFS_SHOULD_BYPASS_VARNISH = "shouldBypassVarnish";

    public static final String VIEW_SUFFIX = "View";

    public static final String BIG = "big";

    public static final int IMG_SWIPE_MIN_DISTANCE = 5;

    public static final int IMG_SWIPE_VELOCITY = 300;

    public static final int IMG_SLIDE_FACTOR = 1000;

    /**
     * IMG_NONE, IMG_DRAG and IMG_ZOOM are 0, 1 and 2: three distinct codes for mutually exclusive
     * touch states, so no two may share a value.
     */
    public static final int IMG_DRAG = 1;

    public static final int IMG_ZOOM = 2;

    public static final int IMG_NONE = 0;

    /**
     * IMG_MIN_SCALE and IMG_MAX_SCALE bound a zoom factor. A scale clamped between them stays
     * between original size (1x) and three times that size.
     */
    public static final float IMG_MIN_SCALE = 1f;

    public static final float IMG_MAX_SCALE = 3f;

    public static final float SIG_STROKE_WIDTH = 5f;

    /**
     * This must stay half of SIG_STROKE_WIDTH (5f / 2 = 2.5f). It is a separate literal, so
     * changing the stroke width means updating this value by hand.
     */
    public static final float SIG_HALF_STROKE_WIDTH = 2.5f;

    public static final int SIGNATURE_PADDING = 25;

    public static final String BACKGROUND_NAME = "hintergrund";

    public static final String BACKGROUND_NAME_BIG = "hintergrund_big";

    public static final String BACKGROUND_NAME_LANDSCAPE = "hintergrund_landscape";

    public static final String BACKGROUND_NAME_LANDSCAPE_BIG = "hintergrund_landscape_big";

    public static final String JSON_KEY_METHOD = "method";

    public static final String JSON_KEY_API_CALL = "apiCall";

    public static final String JSON_KEY_PAGE_ID = "pageId";

    public static final String JSON_KEY_PARAMS = "params";

    public static final String JSON_KEY_PAGE_INDEX = "pageIndex";

    public static final String JSON_KEY_EVENT_ID = "eventId";

    public static final String JSON_KEY_MAP_ID = "mapId";

    public static final String JSON_KEY_FACEBOOK_STATUS_MODULE_ID = "facebookStatusModuleId";

    public static final String JSON_KEY_ALBUM_ID = "albumId";

    public static final String JSON_KEY_DATA = "data";

    public static final String JSON_KEY_ROWS = "rows";

    public static final String JSON_KEY_ACTION = "action";

    public static final String JSON_KEY_ACTION_DATA = "actionData";

    public static final String JSON_KEY_ACTION_NAME = "name";

    public static final String JSON_KEY_ACTION_PARAMS = "params";

    public static final String JSON_KEY_FORM_DATA = "formData";

    public static final String JSON_KEY_PARAMS_FORM_SIGNATURE_NAME = "paramsFormSignatureName";

    public static final String JSON_KEY_NAME = "name";

    /**
     * Appending these suffixes to a shorter version string pads it: "4" + ".0.0" gives "4.0.0",
     * and "4.1" + ".0" gives "4.1.0".
     */
    public static final String SUFFIX_VERSION_ZERO_ZERO = ".0.0";

    public static final String SUFFIX_VERSION_ZERO = ".0";

    public static final String SMARTPHONE = "smartphone";

    public static final String TABLET = "tablet";

    /**
     * The value 3 equals SMARTPHONE_ID | TABLET_ID (1 | 2), so a bit test against either single ID
     * also succeeds for this combined ID.
     */
    public static final int SMARTPHONE_TABLET_ID = 3;

    public static final int TABLET_ID = 2;

    public static final int SMARTPHONE_ID = 1;

    public static final String ACTIONS_PACKAGE = "de.zenletra.appframework.actions.";

    /**
     * The value ends in the class-name prefix "Fragment" rather than a dot. Appending METHOD_PAGE,
     * for instance, yields "de.zenletra.appframework.fragments.FragmentPage".
     */
    public static final String FRAGMENTS_PACKAGE_AND_PREFIX = "de.zenletra.appframework.fragments.Fragment";

    /**
     * The trailing dot lets a simple class name be appended directly to form a fully qualified
     * name.
     */
    public static final String ENTITIES_PACKAGE = "de.zenletra.appframework.entities.";

    /**
     * As with the fragments prefix, the value ends with the class-name prefix "Refresh", so the
     * appended suffix completes the simple class name.
     */
    public static final String REFRESHER_PACKAGE_AND_PREFIX = "de.zenletra.appframework.refreshhandler.Refresh";

    /**
     * Derived value: "de.zenletra.appframework.actions.Action". Appending a suffix gives a fully
     * qualified class name, so renaming that package or its classes must be kept in step with this
     * string.
     */
    public static final String ACTIONS_PACKAGE_AND_PREFIX = ACTIONS_PACKAGE + "Action";

    /**
     * Ends with a dot, so a view class name appends directly. VIEW_SUFFIX is a separate constant,
     * to be added only where class names end in "View".
     */
    public static final String CUSTOM_VIEWS_PACKAGE = "de.zenletra.appframework.views.";

    public static final String METHOD_KEY_ACTION = "action";

    /**
     * Same text as the suffix inside ACTIONS_PACKAGE_AND_PREFIX, but an independent literal, so
     * the two must be kept equal by hand.
     */
    public static final String METHOD_KEY_ACTION_SUFFIX = "Action";

    public static final String BUNDLE_TITLE = "bundleTitle";

    public static final String BUNDLE_MESSAGE = "bundleMessage";

    public static final String BUNDLE_NEG_DLG = "bundleNegDlgButton";

    public static final String BUNDLE_POS_DLG = "bundlePosDlgButton";

    public static final String BUNDLE_SIGNATURE_NAME = "bundleSignatureName";

    public static final String BUNDLE_SIGNATURE_EXTRA_STATE = "bundleSignatureExtraState";

    public static final String BUNDLE_SIGNATURE_EXTRA_EVENT_LIST = "bundleSignatureExtraEventList";

    public static final String BUNDLE_CACHE_IMAGES = "bundleCacheImages";

    public static final String BUNDLE_CHANNEL_ID = "MetaioChannelId";

    public static final String BUNDLE_FROM_SEND_FORM = "bundleFromSendForm";

    public static final String BUNDLE_ACTIONBAR_TITLE = "bundleActionbarTitle";

    public static final String BUNDLE_GALLERY_ID = "gallery_id";

    public static final String BUNDLE_IMAGE_POSITION = "position";

    public static final String BUNDLE_GALLERY_TITLE = "actionbar_title";

    public static final String BUNDLE_GALLERY_IMG_URL = "gallery_imgage_url";

    public static final String BUNDLE_ARGUMENT_FORCE = "force";

    public static final String BLANK = " ";

    public static final String UNDERLINE = "_";

    public static final String COLON = ":";

    /**
     * Each scheme prefix already includes its colon: "tel:" + "12345" gives "tel:12345", and
     * adding COLON again would double it.
     */
    public static final String PREFIX_TEL = "tel:";

    public static final String PREFIX_GEO = "geo:";

    public static final String PREFIX_MAIL_TO = "mailto:";

    public static final String URL_HTTP_PREFIX = "http://";

    public static final String URL_HTTPS_PREFIX = "https://";

    public static final String URL_BUNDLE = "bundle://";

    /**
     * These prefixes turn a capitalised property name into a bean-style method name: "set" +
     * "Title" gives "setTitle", and "get" + "Title" gives "getTitle".
     */
    public static final String PREFIX_FOR_SETTERS = "set";

    public static final String PREFIX_FOR_ADD = "add";

    public static final String PREFIX_FOR_GETTERS = "get";

    public static final String PREFIX_FOR_SAVE = "save";

    public static final String PREFIX_FORMULAR = "Formular";

    public static final String PREFIX_PAGE_ID = "pageId";

    public static final String PREFIX_DRAWABLE = "drawable://";

    /**
     * The value ends with "url=", so whatever is appended becomes the value of one query
     * parameter. Characters such as ':', '&' and '?' inside it must be percent-encoded, or the
     * receiving side splits it into separate parameters.
     */
    public static final String PREFIX_FOR_GOOGLE_DOCS_PDF_VIEWER = "https://docs.google.com/gview?embedded=true&url=";

    public static final String COLON_ENCODED = "%3A";

    public static final String JSON_KEY_POIS = "pois";

    public static final String JSON_KEY_ACTION_CALENDAR_START = "startDate";

    public static final String JSON_KEY_ACTION_CALENDAR_END = "endDate";

    public static final String JSON_KEY_ACTION_CALENDAR_DESCRIPTION = "description";

    public static final String JSON_KEY_ACTION_CALENDAR_LOCATION = "location";

    public static final String JSON_KEY_ACTION_SHOW_MAP_LATITUDE = "latitude";

    public static final String JSON_KEY_ACTION_SHOW_MAP_LONGITUDE = "longitude";

    public static final String JSON_KEY_ACTION_SHOW_MAP_CITY = "city";

    public static final String JSON_KEY_ACTION_SHOW_MAP_STREET = "street";

    public static final String JSON_KEY_ACTION_SHOW_MAP_HOUSENUMBER = "houseNumber";

    public static final String JSON_KEY_ACTION_SHOW_MAP_POSTALCODE = "postalCode";

    public static final String JSON_KEY_METAIO_CHANNEL_ID = "channel_id";

    public static final String JSON_KEY_ACTION_PHONE_CALL_NUMBER = "number";

    public static final String JSON_KEY_ACTION_MAIL_SUBJECT = "subject";

    public static final String JSON_KEY_ACTION_MAIL_TEXT = "text";

    public static final String JSON_KEY_ACTION_MAIL_RECIPIENT = "recipientMail";

    public static final String JSON_KEY_ACTION_MAIL_OS_ANDROID = "Android";

    public static final String JSON_KEY_ACTION_MAIL_OS_REGEX = "[:osystem:]";

    /**
     * On the platform, a geo: URI can carry a search string after "?q=". An example is
     * "geo:0,0?q=" followed by an address whose spaces are encoded.
     */
    public static final String INTENT_EXTRA_FOR_SHOW_MAP_QUERY_SNIPPET = "?q=";

    /**
     * These four extra names match the platform's calendar insert extras, which read the begin and
     * end times as epoch milliseconds and allDay as a boolean.
     */
    public static final String INTENT_EXTRA_FOR_CALENDAR_ADD_TITLE = "title";

    public static final String INTENT_EXTRA_FOR_CALENDAR_ADD_BEGIN = "beginTime";

    public static final String INTENT_EXTRA_FOR_CALENDAR_ADD_END = "endTime";

    public static final String INTENT_EXTRA_FOR_CALENDAR_ADD_ALL_DAY = "allDay";

    public static final String INTENT_TYPE_FOR_TEXT_PLAIN = "text/plain";

    public static final String INTENT_EXTRA_FOR_TEXT_PLAIN_STREAM_URL_PREFIX = "content://";

    public static final String INTENT_EXTRA_FOR_TEXT_PLAIN_STREAM_URL_SUFFIX = ".files/";

    /**
     * "message/rfc822" is the MIME type of an e-mail message. Using it as an intent type narrows
     * the chooser to apps that handle mail, whereas "text/plain" above admits any text receiver.
     */
    public static final String INTENT_TYPE_FOR_MAIL = "message/rfc822";

    public static final String INTENT_TYPE_FOR_CALENDAR_ADD = "vnd.android.cursor.item/event";

    public static final String EXTRA_IS_FIRST_NAVIGATION_ELEMENT = "isFirstNavigationElement";

    public static final String EXTRA_FIRST_NAV_ELEMENT = "firstNavElement";

    public static final String EXTRA_IS_ROOT_ELEMENT = "isRootElement";

    public static final String EXTRA_IS_FORM_OUTPUT = "isFormOutbox";

    public static final String EXTRA_FACEBOOK_FREUND = "Freund";

    public static final String EXTRA_FACEBOOK_ALBUM_TITLE = "title";

    public static final String EXTRA_FACEBOOK_ALBUM_CACHE_IMAGES = "cache_images";

    public static final String EXTRA_FACEBOOK_ALBUM_IMAGE_URLS = "imageUrls";

    public static final String EXTRA_FACEBOOK_ALBUM_IMAGE_IDS = "imageIds";

    public static final String EXTRA_FACEBOOK_ALBUM_IMAGE_THUMB_URLS = "imageThumbUrls";

    public static final String EXTRA_FACEBOOK_ALBUM_IMAGE_FIRST_ID = "id";

    public static final String EXTRA_FACEBOOK_FEED = "feed";

    public static final String EXTRA_ERROR = "error";

    public static final String FACEBOOK_GRAPH_URL = "http://graph.facebook.com/";

    public static final String FACEBOOK_EXTRA_FQL_GRAPH_URI = "/fql";

    public static final String FACEBOOK_USER_FRIENDS_URL = "/me/friends";

    public static final String FACEBOOK_USER_EVENTS_URL = "/me/events";

    public static final String FACEBOOK_PICTURE_URL_SUFFIX = "/picture";

    public static final String FACEBOOK_PROPERTY_LINK = "link";

    public static final String JSON_KEY_ACTION_SHARE_FACEBOOK_NAME = "name";

    public static final String JSON_KEY_ACTION_SHARE_FACEBOOK_PICTURE = "picture";

    public static final String FACEBOOK_METHOD = "method";

    public static final String FACEBOOK_METHOD_POST = "post";

    /**
     * This is a reference, not a literal, so it always equals FACEBOOK_PROPERTY_LINK ("link") and
     * follows any change to it.
     */
    public static final String JSON_KEY_ACTION_SHARE_FACEBOOK_LINK = FACEBOOK_PROPERTY_LINK;

    public static final String FACEBOOK_JSON_KEY_TYPE = "type";

    public static final String FACEBOOK_JSON_KEY_ERROR = "error";

    public static final String FACEBOOK_JSON_KEY_DATA = "data";

    public static final String FACEBOOK_JSON_KEY_ID = "id";

    public static final String FACEBOOK_JSON_KEY_MESSAGE = "message";

    public static final String FACEBOOK_PERMISSION_USER_FRIENDS = "user_friends";

    public static final String FACEBOOK_PERMISSION_USER_EVENTS = "user_events";

    public static final String FACEBOOK_PROPERTY_RSVP_STATUS = "rsvp_status";

    public static final String FACEBOOK_PERMISSION_RSVP_EVENT = "rsvp_event";

    public static final String FACEBOOK_USER_STATUS_EVENT_ATTENDING = "attending";

    public static final String FACEBOOK_USER_STATUS_EVENT_DECLINED = "declined";

    /**
     * Arrays.asList returns a fixed-size list, so calling add or remove on either permission list
     * throws UnsupportedOperationException. Callers that need to extend the list must copy it
     * first.
     */
    public static final List<String> FACEBOOK_READ_PERMISSIONS = Arrays.asList(FACEBOOK_PERMISSION_USER_EVENTS, FACEBOOK_PERMISSION_USER_FRIENDS);

    public static final List<String> FACEBOOK_WRITE_PERMISSIONS = Arrays.asList(FACEBOOK_PERMISSION_RSVP_EVENT);

    public static final String JSON_KEY_SUCCESS_ACTION = "successAction";

    public static final String JSON_KEY_TILES = "tiles";

    public static final String JSON_KEY_TIME = "time";

    public static final String JSON_KEY_LOGOUT_POSITIVE = "questionAnswerOK";

    public static final String JSON_KEY_LOGOUT_NEGATIVE = "questionAnswerCancel";

    public static final String JSON_KEY_QUESTION_LOGOUT = "question";

    /**
     * JSON_KEY_FORM_EMPTY_BACKSTACK_MESSAGE, JSON_KEY_FORM_ERROR_MESSAGE and
     * JSON_KEY_FORM_RELOAD_MESSAGE all hold "message", so all three read the same JSON field.
     */
    public static final String JSON_KEY_FORM_EMPTY_BACKSTACK_MESSAGE = "message";

    public static final String JSON_KEY_FORM_ERROR_MESSAGE = "message";

    public static final String JSON_KEY_FORM_RELOAD_MESSAGE = "message";

    public static final String JSON_KEY_WEBVIEW_HEADER = "header";

    public static final String JSON_KEY_WEBVIEW_URL = "url";

    public static final String JSON_KEY_GROUP_ITEMS = "groupItems";

    public static final String JSON_KEY_ACTION_CHECK_AND_SAVE = "checkAndSave";

    public static final String JSON_KEY_ACTION_SHOW_SEARCH_FORMULAR = "showSearchFormular";

    public static final String JSON_KEY_ACTION_SHOW_FORM_ERROR = "showFormError";

    public static final String JSON_KEY_GROUP_NAME = "groupName";

    public static final String JSON_KEY_WIDTH = "width";

    public static final String JSON_KEY_HEIGHT = "height";

    public static final String JSON_KEY_MESSAGE_LOGIN_SUCCESSFUL = "messageLoginSuccesful";

    public static final String JSON_KEY_MESSAGE_WRONG_LOGIN_DATA = "messageWrongLoginData";

    public static final String JSON_KEY_MESSAGE_SERVER_ERROR = "messageServerError";

    public static final String FORM_KEY = "form_key";

    public static final String PARAM_DEVICE_TYPE = "deviceType";

    public static final String PARAM_APP_ID = "appId";

    public static final String PARAM_APP_VERSION = "appVersion";

    public static final String PARAM_TOKEN = "token";

    public static final String PARAM_PUSH_TOKEN = "push_token";

    public static final String PARAM_AD_UNIT_ID = "adUnitID";

    public static final String PARAM_GCM_APP_VERSION = "version";

    public static final String PARAM_PUSH_ID = "pushId";

    public static final String PARAM_OS = "os";

    public static final String PARAM_LOAD_ALL = "loadAll";

    public static final String PARAM_LAST_LOADED_DATE = "lastLoadedDate";

    public static final String PARAM_OS_ANDROID = "android";

    public static final String PARAM_LOGIN_DATA = "loginData";

    /**
     * PARAM_CALL_TYPE and PARAM_TYPE both hold "type" and address the same request parameter.
     */
    public static final String PARAM_CALL_TYPE = "type";

    public static final String PARAM_TYPE = "type";

    public static final String TEST_MODE_PREF_IS_DEV_SERVER = "test_mode_is_dev_server";

    public static final String TEST_MODE_APP_ID = "test_mode_app_id";

    public static final String TEST_MODE_IS_INITIALIZED = "test_mode_is_initialized";

    public static final String JSON_KEY_GROUP_IS_VISIBLE = "isVisible";

    public static final String JSON_KEY_GROUP_TYPE = "groupType";

    public static final String JSON_KEY_CONTENT = "content";

    public static final String JSON_KEY_GROUP_MINIMUM_SELECTIONS = "minimumSelections";

    public static final String JSON_KEY_GROUP_MAXIMUM_SELECTIONS = "maximumSelections";

    public static final String JSON_KEY_ITEM_TYPE = "itemType";

    public static final String JSON_KEY_POI_ITEMS = "items";

    public static final String PROPERTY_KEY_VALID = "isValid";

    public static final String PROPERTY_KEY_POST_REQUEST = "isPostRequest";

    public static final String PROPERTY_KEY_RELOADING_DATA = "isReloadingData";

    public static final String PROPERTY_KEY_API_CALL = "isApiCall";

    /**
     * These hold uppercase HTTP method names, so any comparison with them is case-sensitive unless
     * it uses equalsIgnoreCase.
     */
    public static final String CALL_TYPE_GET = "GET";

    public static final String CALL_TYPE_POST = "POST";

    public static final String CALLS_GET_CHANGELOG = "getChangelog";

    public static final String CALLS_GET_CONFIG = "getConfig";

    public static final String CALLS_GET_NAVIGATION = "getNavigation";

    public static final String CALLS_GET_IMPRESSUM = "getImpressum";

    public static final String CALLS_GET_PRIVACY_POLICY = "getPrivacyPolicy";

    public static final String CALLS_GET_PUSH_DETAILS = "getPushDetails";

    public static final String CALLS_GET_FACEBOOK_EVENT = "getFacebookEvent";

    public static final String CALLS_GET_FACEBOOK_ALBUM = "getFacebookAlbum";

    public static final String CALLS_GET_FACEBOOK_STATUS_ARCHIVES = "getFacebookStatusArchives";

    public static final String CALLS_GET_POIS = "getPois";

    public static final String CALLS_GET_OFFLINE_CALLS = "getOfflineCalls";

    public static final String CALLS_GET_LAST_CHANGE = "getLastChange";

    public static final String CALLS_REGISTER_TOKEN = "registerToken";

    public static final String CALLS_GALLERY_OVERVIEW = "GalleryHolder";

    /**
     * A reference to TABLE_TYPE_GROUPED, so the default table type follows that constant's value.
     */
    public static final String DEFAULT_TABLETYPE = TABLE_TYPE_GROUPED;

    public static final String ACTION_SHOW_OVERLAY = "showActionOverlay";

    public static final String ACTION_UPDATE_TABLE_VIEW_WITH_FILTERS = "updateTableViewWithFilters";

    public static final String ACTION_SHOW_FILTERS = "showFilters";

    public static final String ACTION_SAVE_AVAILABILITY = "saveAvailability";

    public static final String EMPTY_STRING = "";

    public static final String EMPTY_JSON = "{}";

    /**
     * This is an array holding one empty object, not an empty array. It parses to a length of 1,
     * whereas "[]" would parse to a length of 0.
     */
    public static final String EMPTY_JSON_ARRAY = "[{}]";

    /**
     * This is the four-letter text "null", not a null reference. "null".equals(x) is false when x
     * is null, so a test must use x == null for an absent value.
     */
    public static final String NULL = "null";

    /**
     * Both font paths are relative and have no leading slash, so they resolve against whatever
     * base location the loader uses.
     */
    public static final String TYPE_FACE = "fonts/normal.ttf";

    public static final String TYPE_FACE_BOLD = "fonts/bold.ttf";

    public static final String ITEM_TYPE_TAB_BAR_ITEM = "TabBarItem";

    public static final String SEMICOLON = ";";

    /**
     * A float, because map zoom levels can be fractional. Under the usual map scale, a higher
     * number shows a smaller area.
     */
    public static final float MAPS_DEFAULT_ZOOM = 15f;

    public static final String POI_USER_POSITION_NAME = "aktuelle Position";

    /**
     * An int in metres. Multiplying an angle in radians by it gives an arc length in metres, for
     * example 0.001 rad × 6371000 = 6371 m. The int is promoted to double when multiplied with a
     * double angle.
     */
    public static final int POI_EARTH_RADIUS = 6371000;

    public static final int ID_FORM_EDIT_TEXT = 1337;

    // wheelPicker
    public static final String FORM_NAME_WHEEL_PICKER = "wheel_picker";

    public static final String FORM_OBJECT_KEY_VALUE = "value";

    public static final String FORM_OBJECT_KEY_ITEMINDEX = "itemIndex";

    public static final String FORM_OBJECT_KEY_GROUPINDEX = "groupIndex";

    /**
     * A form's type has exactly these two values, and their names (as returned by toString) are
     * the strings fromString recognises.
     */
    public enum FormType {
        DRAFT,
        NOT_SEND;

        /**
         * Matching is exact and case-sensitive against the constant names: "NOT_SEND" gives
         * NOT_SEND, while "not_send", "" or any unknown text falls back to DRAFT. The input must
         * not be null, because input.equals on a null reference throws NullPointerException.
         */
        public static FormType fromString(String input) {
            if(input.equals(DRAFT.toString())){
                return DRAFT;
            }
            else if(input.equals(NOT_SEND.toString())) {
                return NOT_SEND;
            }
            else {
                return DRAFT;
            }
        }

        /**
         * Because FormType has only these two constants, this returns false only when type is
         * null.
         */
        public static boolean isValid(FormType type) {
            return type == DRAFT || type == NOT_SEND;
        }
    }

    /**
     * The seven FRAGMENT_ tags are all distinct, so a fragment lookup by tag finds exactly one
     * kind of dialog. FRAGMENT_CUSTOM_DIALOG's value reads "fragment_error_dialog", so a search
     * for that text finds this constant.
     */
    public static final String FRAGMENT_LOADING_DIALOG = "fragment_loading_dialog";

    public static final String FRAGMENT_NO_LOADING_DIALOG = "fragment_no_loading_dialog";

    public static final String FRAGMENT_UPDATE_DIALOG = "fragment_update_dialog";

    public static final String FRAGMENT_CUSTOM_DIALOG = "fragment_error_dialog";

    public static final String FRAGMENT_GPS_RESULT_DIALOG = "fragment_gps_result_dialog";

    public static final String FRAGMENT_OVERLAY_DIALOG = "fragment_overlay_dialog";

    public static final String FRAGMENT_TEST_MODE_DIALOG = "fragment_test_mode_dialog";

    public static final String RESOURCE_TYPE_DRAWABLE = "drawable";

    // resources
    public static final String RESOURCE_PACKAGE_ANDROID = "android";

    /**
     * When resolved through Resources.getIdentifier with RESOURCE_TYPE_DRAWABLE and
     * RESOURCE_PACKAGE_ANDROID, a name the platform does not provide yields 0 instead of throwing.
     */
    public static final String RESOURCE_CHECKBOX_LIGHT = "btn_check_holo_light";

    public static final String TAG_FRAGMENT = "FRAGMENT";

    public static final String TAG_ERROR = "ERROR";

    // number of sent maximum batch calls
    public static final int MAX_BATCH_CALL_SUM = 10;

    /**
     * Appending an application id gives a store URI for that app's listing. The id needs no
     * encoding, since package names contain only letters, digits, underscores and dots.
     */
    public static final String GOOGLE_PLAY_URI_PREFIX = "market://details?id=";

    /**
     * The Java literal holds a backslash followed by a dot, which the regex engine reads as a
     * literal dot. "photo.jpg".split("\\.") gives ["photo", "jpg"], whereas splitting on a bare
     * "." would match every character and return an empty array.
     */
    public static final String ACTION_SHARE_FILENAME_SPLIT_REGEX = "\\.";
}
