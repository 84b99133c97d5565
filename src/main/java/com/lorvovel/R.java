package com.lorvovel;

public final class R {
	public static final class array {
		public static final int Speciality_Spinner = 0x7f070000;
		public static final int State = 0x7f070001;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int FooterColor = 0x7f040001;
		public static final int Green = 0x7f040000;
		public static final int block_color = 0x7f040003;
		public static final int datecolor = 0x7f040006;
		public static final int green_theme = 0x7f040002;
		public static final int underlineclor = 0x7f040004;
		public static final int white = 0x7f040005;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f050000;
		public static final int activity_vertical_margin = 0x7f050001;
	}

	public static final class drawable {
		public static final int about_app1 = 0x7f020000;
		public static final int arrow_left1 = 0x7f020001;
		public static final int arrow_right1 = 0x7f020002;
		public static final int bagrd_focus_about_app = 0x7f020003;
		public static final int bagrd_focus_clinical_news = 0x7f020004;
		public static final int bagrd_focus_contat_us = 0x7f020005;
		public static final int bagrd_focus_e_learn = 0x7f020006;
		public static final int bagrd_focus_quiz = 0x7f020007;
		public static final int baground_focus_medical_news = 0x7f020008;
		public static final int bg_about_app = 0x7f020009;
		public static final int bg_clinical_images = 0x7f02000a;
		public static final int bg_contact_us = 0x7f02000b;
		public static final int bg_e_learning = 0x7f02000c;
		public static final int bg_e_learning1 = 0x7f02000d;
		public static final int bg_medical_news = 0x7f02000e;
		public static final int bg_quize = 0x7f02000f;
		public static final int bgrd_about_app = 0x7f020010;
		public static final int bgrd_clinical_imges = 0x7f020011;
		public static final int bgrd_contactus = 0x7f020012;
		public static final int bgrd_medical_news = 0x7f020013;
		public static final int bgrd_quiz = 0x7f020014;
		public static final int clinical_images = 0x7f020015;
		public static final int clinical_images1 = 0x7f020016;
		public static final int contact = 0x7f020017;
		public static final int contact_us1 = 0x7f020018;
		public static final int drop_download = 0x7f020019;
		public static final int e_learning = 0x7f02001a;
		public static final int e_learning1 = 0x7f02001b;
		public static final int footer_logo = 0x7f02001c;
		public static final int homescreenimgs = 0x7f02001d;
		public static final int homescreenimgss = 0x7f02001e;
		public static final int homescreenimgsss = 0x7f02001f;
		public static final int homescreenimgsss_new = 0x7f020020;
		public static final int homescreenimgsssss = 0x7f020021;
		public static final int homescreenimgsssss_news = 0x7f020022;
		public static final int homescreenimgsssss_newss = 0x7f020023;
		public static final int homescreening1 = 0x7f020024;
		public static final int homescreening2 = 0x7f020025;
		public static final int ic_launcher = 0x7f020026;
		public static final int icons = 0x7f020027;
		public static final int icons1 = 0x7f020028;
		public static final int list_arrow = 0x7f020029;
		public static final int medical_news = 0x7f02002a;
		public static final int medical_news1 = 0x7f02002b;
		public static final int medical_news_active = 0x7f02002c;
		public static final int medical_news_header = 0x7f02002d;
		public static final int medicalnews = 0x7f02002e;
		public static final int menu = 0x7f02002f;
		public static final int newbackgrounddonebyme = 0x7f020030;
		public static final int quiz = 0x7f020031;
		public static final int quize = 0x7f020032;
		public static final int quize1 = 0x7f020033;
		public static final int registration_button = 0x7f020034;
		public static final int registration_button1 = 0x7f020035;
		public static final int round_edittext = 0x7f020036;
		public static final int rounded_button_green = 0x7f020037;
		public static final int source = 0x7f020038;
		public static final int source_one = 0x7f020039;
		public static final int splash2 = 0x7f02003a;
		public static final int splash_screen = 0x7f02003b;
		public static final int splash_screen_1096 = 0x7f02003c;
		public static final int splashcreen_660 = 0x7f02003d;
		public static final int splashscreen = 0x7f02003e;
		public static final int submit_button = 0x7f02003f;
		public static final int submit_button1 = 0x7f020040;
		public static final int transtwo = 0x7f020041;
		public static final int winner = 0x7f020042;
		public static final int winners = 0x7f020043;
	}

	public static final class id {
		public static final int Linear_layout_header = 0x7f0a0035;
		public static final int Linear_layoutheader1 = 0x7f0a000f;
		public static final int Linear_layoutheaderaboutapp = 0x7f0a0054;
		public static final int ListView_medical_news = 0x7f0a0005;
		public static final int action_settings = 0x7f0a0055;
		public static final int adasda234 = 0x7f0a0050;
		public static final int andherititle = 0x7f0a0021;
		public static final int annaouncment = 0x7f0a0031;
		public static final int btnRegistration = 0x7f0a0002;
		public static final int btnsubmit = 0x7f0a0019;
		public static final int checkboxforview = 0x7f0a0016;
		public static final int correctanswerevied = 0x7f0a0032;
		public static final int datevalue = 0x7f0a0049;
		public static final int description = 0x7f0a0033;
		public static final int dialogButtonOK = 0x7f0a0028;
		public static final int doctor_listview = 0x7f0a0034;
		public static final int doctor_name = 0x7f0a0011;
		public static final int emailtitle = 0x7f0a001d;
		public static final int feedbackedittext = 0x7f0a0025;
		public static final int footer = 0x7f0a000e;
		public static final int guruhargovidtitle = 0x7f0a0020;
		public static final int header_tv = 0x7f0a0004;
		public static final int headerinmenu = 0x7f0a0000;
		public static final int image = 0x7f0a0026;
		public static final int imageView1 = 0x7f0a002b;
		public static final int imageViewfornotification = 0x7f0a0029;
		public static final int item_bindasLL = 0x7f0a002c;
		public static final int iv_about = 0x7f0a000a;
		public static final int iv_clinical_images = 0x7f0a0008;
		public static final int iv_contact = 0x7f0a000b;
		public static final int iv_e_learnig_cases = 0x7f0a0007;
		public static final int iv_medical_news = 0x7f0a0006;
		public static final int iv_medical_news_list = 0x7f0a0047;
		public static final int iv_quize = 0x7f0a0009;
		public static final int left_arrow = 0x7f0a0036;
		public static final int linearlayoutcontaingquizsection = 0x7f0a004b;
		public static final int menubutton = 0x7f0a0003;
		public static final int microlabtitle = 0x7f0a001a;
		public static final int mobilenumnber = 0x7f0a0012;
		public static final int myfivepanelpager = 0x7f0a000d;
		public static final int myll = 0x7f0a004a;
		public static final int nameTV = 0x7f0a002d;
		public static final int optionLL1 = 0x7f0a003b;
		public static final int optionLL2 = 0x7f0a003e;
		public static final int optionLL3 = 0x7f0a0041;
		public static final int optionLL4 = 0x7f0a0044;
		public static final int option_radio1 = 0x7f0a003c;
		public static final int option_radio2 = 0x7f0a003f;
		public static final int option_radio3 = 0x7f0a0042;
		public static final int option_radio4 = 0x7f0a0045;
		public static final int option_textview1 = 0x7f0a003d;
		public static final int option_textview2 = 0x7f0a0040;
		public static final int option_textview3 = 0x7f0a0043;
		public static final int option_textview4 = 0x7f0a0046;
		public static final int questionL = 0x7f0a004f;
		public static final int question_textviewew = 0x7f0a003a;
		public static final int questiontitles = 0x7f0a0030;
		public static final int quizRL = 0x7f0a000c;
		public static final int quiztitle = 0x7f0a004c;
		public static final int raceoursetitle = 0x7f0a001b;
		public static final int relativeLayout1 = 0x7f0a004e;
		public static final int relativelayoutfortermcondition = 0x7f0a0015;
		public static final int relatoivelayoutcontaingquizsection = 0x7f0a0052;
		public static final int righr_arrow = 0x7f0a0037;
		public static final int scroll = 0x7f0a004d;
		public static final int solariteparktitle = 0x7f0a001f;
		public static final int speciality = 0x7f0a002f;
		public static final int speciality_etx = 0x7f0a0013;
		public static final int springemailtitle = 0x7f0a0023;
		public static final int springertiltle = 0x7f0a001e;
		public static final int springtelephonetitle = 0x7f0a0022;
		public static final int state_etx = 0x7f0a0014;
		public static final int submit_ans_img = 0x7f0a0051;
		public static final int telephonetitle = 0x7f0a001c;
		public static final int termscondtion = 0x7f0a0018;
		public static final int text = 0x7f0a0027;
		public static final int textView1 = 0x7f0a0053;
		public static final int textView3 = 0x7f0a0017;
		public static final int textViewfornotification = 0x7f0a002a;
		public static final int textforfeedback = 0x7f0a0024;
		public static final int textformobilenumber = 0x7f0a0010;
		public static final int timeTV = 0x7f0a002e;
		public static final int tv_medical_news_list = 0x7f0a0048;
		public static final int viewBTN = 0x7f0a0038;
		public static final int wuestionLL = 0x7f0a0039;
		public static final int webviewis = 0x7f0a0001;
	}

	public static final class layout {
		public static final int aboutapp = 0x7f030000;
		public static final int activity_medical_news = 0x7f030001;
		public static final int activity_menu = 0x7f030002;
		public static final int activity_quiz = 0x7f030003;
		public static final int activity_registration = 0x7f030004;
		public static final int activity_registration_form = 0x7f030005;
		public static final int activity_splash = 0x7f030006;
		public static final int contact_us = 0x7f030007;
		public static final int customdilog = 0x7f030008;
		public static final int customnotification = 0x7f030009;
		public static final int docter_item_view = 0x7f03000a;
		public static final int doctor_list = 0x7f03000b;
		public static final int footer = 0x7f03000c;
		public static final int header_menu = 0x7f03000d;
		public static final int image_footer = 0x7f03000e;
		public static final int item_quiz = 0x7f03000f;
		public static final int medical_news_list_item = 0x7f030010;
		public static final int my_footer = 0x7f030011;
		public static final int newquizlayout = 0x7f030012;
		public static final int newwquize = 0x7f030013;
		public static final int quiz_layouts = 0x7f030014;
		public static final int rowlayout = 0x7f030015;
		public static final int samplelayotutext = 0x7f030016;
		public static final int sampletest = 0x7f030017;
	}

	public static final class menu {
		public static final int medical_news = 0x7f090000;
		public static final int menu = 0x7f090001;
		public static final int quiz = 0x7f090002;
		public static final int registration = 0x7f090003;
		public static final int registration_form = 0x7f090004;
		public static final int splash = 0x7f090005;
	}

	public static final class string {
		public static final int Elearning_Api = 0x7f06001b;
		public static final int aboutapp = 0x7f06000f;
		public static final int action_settings = 0x7f06000a;
		public static final int already_registered = 0x7f060023;
		public static final int app_name = 0x7f060008;
		public static final int clinical_Api = 0x7f06001c;
		public static final int comtact_us = 0x7f060010;
		public static final int contact = 0x7f060030;
		public static final int doctor_name = 0x7f060012;
		public static final int doctorlist_api = 0x7f060002;
		public static final int error_config = 0x7f060022;
		public static final int feedback = 0x7f060011;
		public static final int gcm_deleted = 0x7f060029;
		public static final int gcm_error = 0x7f060027;
		public static final int gcm_message = 0x7f060026;
		public static final int gcm_recoverable_error = 0x7f060028;
		public static final int gcm_registered = 0x7f060024;
		public static final int gcm_unregistered = 0x7f060025;
		public static final int get_user_api = 0x7f060005;
		public static final int get_winner_api = 0x7f060006;
		public static final int getdetail_Api = 0x7f06001e;
		public static final int getmanagepagedetails_Api = 0x7f06001d;
		public static final int hello_world = 0x7f06000b;
		public static final int insert_gcm_api = 0x7f060000;
		public static final int medical_news_Api = 0x7f06001a;
		public static final int menu = 0x7f060016;
		public static final int mobile_no = 0x7f060013;
		public static final int notification_name = 0x7f060009;
		public static final int options_register = 0x7f06002f;
		public static final int putfeedback_Api = 0x7f06001f;
		public static final int quiz_api = 0x7f060004;
		public static final int registration = 0x7f06000e;
		public static final int registration_api = 0x7f060001;
		public static final int send_result_api = 0x7f060003;
		public static final int server_register_error = 0x7f06002d;
		public static final int server_registered = 0x7f06002b;
		public static final int server_registering = 0x7f06002a;
		public static final int server_unregister_error = 0x7f06002e;
		public static final int server_unregistered = 0x7f06002c;
		public static final int speciality = 0x7f060014;
		public static final int state = 0x7f060015;
		public static final int term = 0x7f060017;
		public static final int title_activity_main = 0x7f060021;
		public static final int title_activity_medical_news = 0x7f060019;
		public static final int title_activity_menu = 0x7f060018;
		public static final int title_activity_quiz = 0x7f060020;
		public static final int title_activity_registration = 0x7f06000c;
		public static final int title_activity_registration_form = 0x7f06000d;
		public static final int viewnewsuser_api = 0x7f060007;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
	}
}
