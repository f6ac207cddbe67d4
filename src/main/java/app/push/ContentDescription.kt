/*
 * Gson model for a content-description push: source and type strings plus optional nested args,
 * parsed for example from {"args":{"newFeatureValues":{"cnam":"x"}}}.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentDescription {

    @Expose
    @SerializedName("source")
    var source: String = ""

    @Expose
    @SerializedName("type")
    var type: String = ""

    /**
     * Stays null when the payload has no args key, so readers must null-check before reaching
     * cnam.
     */
    @Expose
    @SerializedName("args")
    var args: NotificationArgs? = null

    class NotificationArgs {

        /**
         * Declared val yet filled by Gson through reflection.
         */
        @Expose
        @SerializedName("newFeatureValues")
        val newFeatureValues: NewFeatureValues? = null

        override fun toString(): String {
            return "NotificationArgs(newFeatureValues=$newFeatureValues)"
        }
    }

    class NewFeatureValues {

        @Expose
        @SerializedName("cnam")
        val cnam: String = ""

        override fun toString(): String {
            return "NewFeatureValues(cnam='$cnam')"
        }

    }

    override fun toString(): String {
        return "ContentDescription(args=$args, source='$source', type='$type')"
    }

}
