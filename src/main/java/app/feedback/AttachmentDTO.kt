package app.feedback

import ep.c_2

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
    @c_2("id")
    val id: String?,

    /**
     * ファイル名
     */
    @c_2("fileName")
    val fileName: String?,

    /**
     * ファイルURL
     */
    @c_2("url")
    val url: String?,

    /**
     * MIMEタイプ
     */
    @c_2("mimeType")
    val mimeType: String?,

    /**
     * 説明テキスト
     */
    @c_2("altText")
    val altText: String?,

    /**
     * フラグが立っているか
     */
    @c_2("isFlagged")
    val isFlagged: Boolean,
)
