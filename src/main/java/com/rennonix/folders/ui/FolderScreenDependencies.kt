/*
 * Supplies the folder screen with its view model factory and a Coil image loader.
 */
package com.rennonix.folders.ui

import coil.ImageLoader

interface FolderScreenDependencies {
  val folderViewModelFactory: FolderViewModelFactory

  val imageLoader: ImageLoader
}
