package com.rennonix.comments.data

import app.videocomments.CommentRepository

/**
 * The comments repository as the app's bindings name it; the signed-in and the anonymous
 * repository both implement it through AbstractCommentsRepository.
 */
interface CommentsRepository : CommentRepository
