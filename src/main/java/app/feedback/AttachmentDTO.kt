package app.feedback

import com.google.gson.annotations.SerializedName

/**
 * ## 概要
 * 添付ファイルの情報を表現するデータ転送オブジェクト。
 *
 * @property id 添付ファイルID
 * @property fileName ファイル名
 * @property url ファイルURL
 * @property mimeType MIMEタイプ
 * @property altText 説明テキスト
 * @property isFlagged フラグが立っているか
 */
data class AttachmentDTO(
    /**
     * 添付ファイルID
     */
    @SerializedName("id")
    val id: String?,

    /**
     * ファイル名
     */
    @SerializedName("fileName")
    val fileName: String?,

    /**
     * ファイルURL
     */
    @SerializedName("url")
    val url: String?,

    /**
     * MIMEタイプ
     */
    @SerializedName("mimeType")
    val mimeType: String?,

    /**
     * 説明テキスト
     */
    @SerializedName("altText")
    val altText: String?,

    /**
     * フラグが立っているか
     */
    @SerializedName("isFlagged")
    val isFlagged: Boolean,
)
