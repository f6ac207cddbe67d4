package model

import com.google.gson.annotations.SerializedName

/*
"did": "1234567890",
"cnam": "SOME NAME"
*/

class DidRecord(
    @SerializedName("did") var did: String,
    @SerializedName("cnam") var cnam: String
)
