package com.calnenix.android.imageviewer;

public final class R {
    public static final class string {
        public static final int cancel = 2131165325;
        public static final int no_storage_card = 2131165326;
        public static final int not_enough_space = 2131165327;
        public static final int preparing_card = 2131165328;
        public static final int save = 2131165329;
        public static final int saving_image = 2131165330;
    }


	 public static final class layout {
	        public static final int cropimage = 2130903115;
	        public static final int main = 2130903132;
	        public static final int activity_image_viewer = 2130903077;
	    }
    
    public static final class id {
        public static final int discard = 2131624258;
        public static final int image = 2131624000;
        public static final int mainLayout = 2131624122;
        public static final int rotateLeft = 2131624259;
        public static final int rotateRight = 2131624260;
        public static final int save = 2131624261;
        public static final int imageViewPager = 2131624123;
        public static final int toWeb = 2131624124;
    }
    
    public static final class style {
        public static final int CropButton = 2131427455;
    }
    
   public static final class drawable {
        public static final int btn_crop_operator = 2130837586;
        public static final int btn_crop_pressed = 2130837587;
        public static final int camera_crop_height = 2130837594;
        public static final int camera_crop_width = 2130837595;
        public static final int ic_launcher = 2130837637;
        public static final int ic_rotate_left = 2130837641;
        public static final int ic_rotate_right = 2130837642;
        public static final int indicator_autocrop = 2130837649;
        public static final int selector_crop_button = 2130837705;
        public static final int image_default = 2130837647;
    }
}
