/*
 * Implements CountApi by returning the Single from the local repository's clearAllVoicemails as
 * the total count.
 */
package com.mj.callapp.data.voicemail

import api.CountApi
import com.mj.callapp.data.voicemail.db.VoicemailRepository
import io.reactivex.Single

class VoicemailDaoRepository(
        private val voicemailDao: VoicemailRepository
): CountApi{

    override fun getTotalCount(): Single<Long> {
        return voicemailDao.clearAllVoicemails()
    }

}
