/*
 * Keeps a local contact store, reached through ContactDao, in step with a remote contacts API and
 * exposes both as Rx streams. Single remote writes run on the io scheduler and, once the response
 * succeeds, are mirrored into the DAO; unsuccessful responses become a PurchaseException. Bulk
 * deletes and uploads split their input into chunks, send one request per chunk and turn thrown
 * errors into a synthetic 555 response, so a failed chunk is reported as rejected instead of
 * ending the stream. Avatar images are first copied from a content URI into the app's external
 * pictures directory, then sent either as multipart files or as base64 JPEG inside upload bundles.
 */
package com.mj.callapp.data.contacts

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.mj.callapp.data.contacts.db.ContactDao
import app.contacts2.AvatarUpload
import app.contacts2.ContactBundle
import app.contacts2.ContactRejection
import app.errors.PurchaseException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.contact.ContactMapper
import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.ContactSource
import app.contacts.PendingAction
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import contacts.ContactsApi
import app.data.ErrorResponse
import retrofit2.Response
import timber.log.Timber
import app.contacts.diff.AvatarUriFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Builds on DeviceContactsSource with the same context and DAO. The mapper converts local Contact
 * objects to the API model with contactToApi and back with fromApi.
 */
class ContactSyncRepository(
    private val app: Context,
    private val contactRemoteService: ContactsApi,
    private val contactDao: ContactDao,
    private val converter: ContactMapper
) : DeviceContactsSource(app, contactDao) {

    private var syncInProgress = false
    /**
     * Returned by loadingState. It is created without a seed value, so subscribers receive nothing
     * until the first onNext.
     */
    private val dirtySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Fed by clearCache: true when a pull brought no created, updated or deleted contacts, false
     * otherwise.
     */
    private val syncStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private var contentResolver: ContentResolver = app.contentResolver

    override fun syncingState(): BehaviorSubject<Boolean> {
        return syncStateSubject
    }

    override fun loadingState(): BehaviorSubject<Boolean> {
        return dirtySubject
    }

    override fun sync(): Completable {
        return contactDao.removeContactsAcceptClicked()
    }

    override fun loadGroups(): Single<List<ContactDetail>> {
        return contactDao.getContactsWithSummary()
    }

    override fun loadContactsByIds(contactIds: List<String>): Single<List<Contact>> {
        return contactDao.findContactsByIds(contactIds)
    }

    override fun backup(): Completable {
        return contactDao.markAllDirty()
    }

    /**
     * andThen subscribes removeAllContacts only after clearContacts completes, so the two DAO
     * steps run in order, and an error in the first skips the second.
     */
    override fun stop(): Completable {
        return contactDao.clearContacts()
            .andThen(contactDao.removeAllContacts())
    }

    override fun markDirty(isDirty: Boolean): Completable {
        return contactDao.setDirty(isDirty)
    }

    /**
     * Mutates the caller's contact: it gets REMOTE as its source and a fresh random mobileId
     * before conversion, so the API model carries the new id. The same mutated instance is emitted
     * once updateContact completes.
     */
    override fun saveContact(contact: Contact, avatarEditAction: PendingAction): Single<Contact> {
        contact.source = ContactSource.REMOTE
        contact.mobileId = UUID.randomUUID().toString()

        return updateContact(contact, avatarEditAction)
            .andThen(Single.just(contact))
    }

    /**
     * Pulls remote changes only when the DAO reports dirty, and completes at once otherwise.
     * Created contacts are saved, then updated ones, then deleted ids are removed. Dirty flags are
     * cleared only after that whole chain succeeds, so an error leaves them set for the next call.
     */
    override fun clearCache(): Completable {
        Timber.d("pullAllRemoteContacts()")
        return contactDao.isDirty()
            .flatMapCompletable {
                return@flatMapCompletable if (!it) Completable.complete()
                else
                    contactDao.getLastSyncTime()
                        .flatMapCompletable { modifiedSince ->
                            Timber.d("pullAllRemoteContacts() $modifiedSince")
                            contactRemoteService.getContactsModifiedSince(modifiedSince)
                                .subscribeOn(Schedulers.io())
                                .flatMapCompletable { res ->
                                    Timber.d("created: ${res.created} updated: ${res.updated}")

                                    contactDao.saveContacts(res.created.map { converter.fromApi(it) })
                                        .subscribeOn(Schedulers.computation())
                                        .andThen(
                                            contactDao.saveContacts(
                                                res.updated.map { converter.fromApi(it) }
                                            )
                                        )
                                        .andThen(contactDao.deleteByMobileIds(res.deleted))
                                        .doOnComplete {
                                            // Emitted only after the deletes complete. For
                                            // example, 2 created, 0 updated and 0 deleted emits
                                            // false, and three empty lists emit true.
                                            syncingState().onNext(
                                                res.deleted.isEmpty() &&
                                                        res.created.isEmpty() &&
                                                        res.updated.isEmpty()
                                            )
                                        }
                                }
                        }
                        .andThen(contactDao.clearDirtyFlags())
            }
    }

    /**
     * Sends the whole contact to the update endpoint and, on success, overwrites the local row
     * from the locally built API model d, not from the response body. Avatar work is started
     * separately and its outcome only reaches the log.
     */
    override fun updateContactAvatar(contact: Contact, avatarEditAction: PendingAction): Completable {
        Timber.d("updateRemoteContact ${contact.mobileId}")

        val d = converter.contactToApi(contact)

        return contactRemoteService.updateContact(contact.mobileId, d)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { res ->
                if (!res.isSuccessful) {
                    Timber.e(res.toString())
                    // Throwing inside flatMapCompletable errors the returned Completable, so the
                    // local save and the avatar work are skipped.
                    throw PurchaseException(ErrorResponse(res))
                }

                // Avatar changes run on their own subscription and do not hold up the save
                when (avatarEditAction.action) {
                    PendingAction.Action.ADD -> {
                        // defer delays the photo copy and request building until subscription, so
                        // copy or upload failures reach the Timber error callback instead of
                        // throwing out of this lambda.
                        Completable.defer { uploadAvatarRequest(avatarEditAction.label, contact.mobileId) }
                            .subscribe({ Timber.d("Avatar added") }, { Timber.e(it) })
                    }

                    PendingAction.Action.DELETE -> {
                        deleteContactRemote(contact.mobileId)
                            .subscribe({ Timber.d("Avatar deleted") }, { Timber.e(it) })
                    }

                    else -> {
                        Timber.d("No Action ")
                    }
                }

                contactDao.saveContacts(listOf(converter.fromApi(d)))
            }
    }


    /**
     * Deletes contacts remotely in chunks of 20 and emits, per chunk, its size and the ids the
     * server did not delete. Only the remaining ids are removed locally. Because flatMap merges
     * inner streams, chunk results can arrive in any order.
     */
    override fun checkNumbers(contactIds: List<String>): Observable<Pair<Int, List<String>>> {
        return Observable.fromIterable(chunkContactIds(contactIds))
            .subscribeOn(Schedulers.computation())
            .flatMap(
                { chunk -> prepareDeleteChunk(chunk) },
                { chunk, result -> chunk to result }
            )
            .flatMap { (chunk, response) ->
                if (!response.isSuccessful) {
                    Timber.e(ErrorResponse(response).toString())
                    // An unsuccessful response, including the 555 built by errorToResponse, counts
                    // every id in the chunk as rejected, so nothing from that chunk is deleted
                    // locally.
                    return@flatMap Observable.just(chunk to chunk)
                }

                // A 206 status is read as a partial result whose body lists the rejected contacts.
                // Any other successful code means the whole chunk was accepted.
                return@flatMap if (response.code() == 206) {
                    Observable.just(chunk to parseIdsFromBody(response))
                } else {
                    Observable.just(chunk to emptyList<String>())
                }
            }
            .flatMap(
                { (chunk, rejected) ->
                    val validIds = chunk - rejected
                    // Example: a chunk of 20 ids with 3 listed in a 206 body deletes 17 rows
                    // locally and later emits 20 paired with those 3 ids.
                    contactDao.deleteByMobileIds(validIds)
                        .andThen(Observable.just(chunk to rejected))
                },
                { pair, _ -> pair.first.size to pair.second }
            )
    }


    /**
     * Uploads contacts in weight-bounded chunks and emits, per chunk, its size and the rejected
     * mobile ids. No DAO writes happen here.
     */
    override fun validateContacts(contactsWithAvatar: List<Pair<Contact, PendingAction>>): Observable<Pair<Int, List<String>>> {
        // buildUploadChunks is evaluated eagerly when this method is called, so photo copying and
        // base64 encoding run on the caller's thread, and their exceptions throw from
        // validateContacts rather than through the stream.
        return Observable.fromIterable(buildUploadChunks(contactsWithAvatar))
            .subscribeOn(Schedulers.computation())
            .flatMap(
                { chunk -> deferChunkUpload(chunk) },
                { chunk, response -> chunk to response }
            )
            .flatMap { (chunk, response) ->

                if (!response.isSuccessful) {
                    Timber.e(ErrorResponse(response).toString())
                    // On failure, every bundle whose contact is non-null is reported by mobileId
                    // as rejected.
                    return@flatMap Observable.just(
                        chunk.size to chunk.mapNotNull { it.contact?.mobileId }
                    )
                }

                return@flatMap when {
                    response.code() == 206 ->
                        Observable.just(
                            chunk.size to filterRejectedContacts(chunk, response)
                        )

                    else ->
                        Observable.just(chunk.size to emptyList<String>())
                }
            }
    }

    /**
     * Posts the contact to the add endpoint and, on success, inserts the converted API model d
     * locally. An ADD avatar action starts a separate upload. A DELETE action fails the
     * Completable with IllegalArgumentException after the server has already accepted the contact,
     * and the local insert is skipped.
     */
    override fun updateContact(
        contact: Contact,
        avatarEditAction: PendingAction
    ): Completable {

        Timber.d("addNewRemoteContact id=${contact.mobileId} <-- should be empty")

        val d = converter.contactToApi(contact)

        Timber.d("addNewRemoteContact new id=${d.mobileId}")

        return contactRemoteService.addContact(d)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { res ->
                if (!res.isSuccessful) {
                    Timber.e(res.toString())
                    throw PurchaseException(ErrorResponse(res))
                }

                if (avatarEditAction.action == PendingAction.Action.ADD) {
                    Completable.defer { uploadAvatarRequest(avatarEditAction.label, contact.mobileId) }
                        .subscribe({ Timber.d("Avatar added") }, { Timber.e(it) })
                } else if (avatarEditAction.action == PendingAction.Action.DELETE) {
                    throw IllegalArgumentException()
                } else {
                    Timber.d("No Action ")
                }

                contactDao.insertRemoteContacts(listOf(d))
            }
    }


    override fun loadContactByMobileId(mobileId: String): Flowable<Contact> {
        return contactDao.findContactByMobileId(mobileId)
    }


    /**
     * The local delete is chained with andThen, so it runs only after a successful remote delete.
     * An unsuccessful response errors through fromCallable and keeps the local row.
     */
    override fun deleteContact(mobileId: String): Completable {
        Timber.d("deleteContactById $mobileId")
        return contactRemoteService.deleteContact(mobileId)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { res ->
                if (res.isSuccessful) {
                    Timber.d("deleteContactById with id=$mobileId successful")
                    Completable.complete()
                } else {
                    Completable.fromCallable {
                        Timber.e("deleteContactById with id=$mobileId $res")
                        throw PurchaseException(ErrorResponse(res))
                    }
                }
            }
            .andThen(contactDao.deleteByMobileIds(listOf(mobileId)))
    }


    override fun start(): Completable {
        return Completable.complete()
    }


    /**
     * Wraps a thrown error as an error Response with status 555 and the message as body.
     * isSuccessful is then false, and the chunk handlers take their failure branch.
     */
    private fun errorToResponse(error: Throwable): Response<ResponseBody> {
        Timber.e("Chunk Request has error: ${error.javaClass.simpleName} ${error.message}")
        val mediaType = "".toMediaTypeOrNull()
        return Response.error(
            555,
            okhttp3.ResponseBody.create(mediaType, error.message ?: "no error msg")
        )
    }

    private fun deleteContactRemote(mobileId: String): Completable {
        // ignoreElements drops the response items, so callers see only completion or error.
        return contactRemoteService.deleteAvatar(mobileId).ignoreElements()
    }

    /**
     * Decodes the file into a bitmap, re-encodes it as JPEG at quality 100 and base64-encodes it
     * with the DEFAULT flags, which wrap output into lines. Failures are logged with the path and
     * rethrown.
     */
    private fun encodeImageBase64(path: String): String {
        try {
            val imgFile = File(path)
            val bitmap = FileInputStream(imgFile).use { BitmapFactory.decodeStream(it) }
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            val imageBytes = outputStream.toByteArray();
            return android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
        } catch (e: Exception) {
            Timber.e("encodeImageIntoBase64Jpeg for=$path with message=${e.message}")
            throw e
        }
    }


    /**
     * Reads the body as a JSON list of ContactRejection and returns their mobile ids. The OkHttp
     * body can be read only once.
     */
    private fun parseIdsFromBody(response: Response<ResponseBody>): List<String> {
        val gson = GsonBuilder().create()
        val rejectionsList: List<ContactRejection> =
            gson.fromJson(
                response.body()?.string(),
                object : TypeToken<List<ContactRejection?>?>() {}.type
            )

        val ids = rejectionsList.map { it.mobileId }
        return ids

    }

    /**
     * Parses the body the same way as parseIdsFromBody but also logs each rejection's index, id
     * and reason.
     */
    private fun filterRejectedContacts(
        chunk: List<ContactBundle>,
        response: Response<ResponseBody>
    ): List<String> {
        val gson = GsonBuilder().create()
        val rejectionsList: List<ContactRejection> =
            gson.fromJson(
                response.body()?.string(),
                object : TypeToken<List<ContactRejection?>?>() {}.type
            )

        rejectionsList.forEach {
            Timber.w("Rejected by server: index=${it.index} mobileId=${it.mobileId} reject reason=${it.reason}")
        }

        val ids = rejectionsList.map { it.mobileId }
        return ids
    }


    private fun chunkContactIds(contactIds: List<String>): List<List<String>> {
        // Example: 45 ids give chunks of 20, 20 and 5. An empty list gives no chunks, so
        // checkNumbers completes without emitting.
        return contactIds.chunked(20)
    }


    private fun deferChunkUpload(
        chunk: List<ContactBundle>
    ): Observable<Response<ResponseBody>> {
        // defer builds the upload call per subscription, and onErrorReturn turns failures into the
        // 555 response.
        return Observable.defer {
            contactRemoteService.uploadContacts(chunk)
                .onErrorReturn {
                    errorToResponse(it)
                }
        }
    }


    /**
     * Each contact with an ADD avatar weighs 300, and every other contact weighs 5. The limit is
     * checked before adding, so a chunk of only avatar contacts closes after 19 (18 × 300 = 5400
     * is under 5500, and 19 make 5700), while plain contacts close at the 20-item limit. An empty
     * input still yields one empty chunk.
     */
    private fun buildUploadChunks(
        contacts: List<Pair<Contact, PendingAction>>
    ): MutableList<List<ContactBundle>> {

        val chunks = mutableListOf<List<ContactBundle>>()

        var currentChunk = mutableListOf<ContactBundle>()
        var currentChunkSize = 0

        for ((contact, avatarAction) in contacts) {

            // Start a new chunk once the weight budget or the item limit is reached
            if (currentChunkSize >= 5500 || currentChunk.size >= 20) {
                chunks += currentChunk
                currentChunk = mutableListOf()
                currentChunkSize = 0
            }

            val avatarBase64: String? =
                if (avatarAction.action == PendingAction.Action.ADD) {
                    val uri = Uri.parse(avatarAction.label)
                    val path = saveContactPhoto(app, uri)
                    encodeImageBase64(path)
                } else null

            val apiContact = converter.contactToApi(contact)

            // Ids without an underscore get "_" plus a random UUID, so "abc" becomes "abc_"
            // followed by the UUID. Ids that already contain one are left unchanged, so a second
            // pass does not append again.
            if (!apiContact.mobileId.contains("_")) {
                apiContact.mobileId =
                    "${apiContact.mobileId}_${java.util.UUID.randomUUID()}"
            }

            val avatarDto =
                avatarBase64?.let {
                    AvatarUpload(data = it, mime = "image/jpeg")
                }

            currentChunk.add(
                ContactBundle(
                    contact = apiContact,
                    avatar = avatarDto
                )
            )

            // Contacts with an avatar weigh more in the chunk budget
            currentChunkSize +=
                if (avatarAction.action == PendingAction.Action.ADD)
                    300
                else
                    5
        }

        // Appends the last, partly filled chunk that the loop leaves open.
        chunks += currentChunk

        return chunks
    }

    private fun prepareDeleteChunk(chunk: List<String>): Observable<Response<ResponseBody>> {
        return contactRemoteService.deleteContacts(chunk)
            .onErrorReturn {
                errorToResponse(it)
            }
    }

    /**
     * Uses only the last path segment of the URI from AvatarUriFactory as a file name inside the
     * app's external pictures directory, copies the content bytes there and returns the absolute
     * path. A null URI raises IOException. A null input stream copies nothing and leaves an empty
     * file.
     */
    private fun saveContactPhoto(ctx: Context, photoUri: Uri): String {
        val photoFileUri =
            AvatarUriFactory.createAvatarUri(ctx.applicationContext)
                ?: throw IOException("Problem to copy avatar. Cannot create empty file in pic dir")

        val photoDir = ctx.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

        val photoFile =
            photoDir.absolutePath + File.separatorChar + photoFileUri.lastPathSegment

        val outputFile = File(photoFile)
        try {
            ctx.applicationContext.contentResolver.openInputStream(photoUri)
                .use { `in` ->
                    FileOutputStream(outputFile).use { out ->
                        `in`?.copyTo(out)
                    }
                }
        } catch (e: Exception) {
            Timber.e("saveContactPhotoImage ${e.javaClass.simpleName} ${e.message}")
            throw e
        }
        return photoFile
    }


    /**
     * Copies the picture into app storage, then sends it as the multipart part "avatarFile" under
     * the copied file's name. The response items are ignored.
     */
    private fun uploadAvatarRequest(photoUri: String, mobileId: String): Completable {
        val uri = Uri.parse(photoUri)
        val imagePath = saveContactPhoto(app, uri)
        val file = File(imagePath)
        val requestFile: RequestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)

        val body: MultipartBody.Part = MultipartBody.Part.createFormData("avatarFile", file.name, requestFile)

        return contactRemoteService.uploadAvatar(mobileId, body)
            .ignoreElements()
    }
}
