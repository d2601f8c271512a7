package br.com.welsavex.natura.model;

/**
 * One feeling offered on the floating board: its images while unselected (off) and selected (on),
 * and the string with its name.
 */
public class Emotion {

    /**
     * The int fields are resource ids; the tests compare getOffImage with R.mipmap values.
     */
    private final Person.Gender mGender;
    private final int mOffImage;
    private final int mOnImage;
    private final int mName;

    public Emotion(Person.Gender gender, int offImage, int onImage, int name) {
        mGender = gender;
        mOffImage = offImage;
        mOnImage = onImage;
        mName = name;
    }

    public int getOffImage() {
        return mOffImage;
    }

    public int getOnImage() {
        return mOnImage;
    }
}
