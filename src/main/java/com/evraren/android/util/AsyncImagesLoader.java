/*
 * Downloads image bytes from URLs in the background and keeps them in a memory cache keyed by URL.
 * loadImage answers from the cache or queues a request. One starter thread polls the queue, asks
 * the listener whether to start, and waits for a free slot under the running-task limit. It then
 * launches an AsyncTask that downloads off the UI thread and reports in onPostExecute. finishTask
 * then frees the slot and caches the bytes. The queue and the running count are guarded by one
 * lock. onDestroy stops the starter thread and empties the queue and the cache.
 */
package com.evraren.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class AsyncImagesLoader {

	/**
	 * A static field, so every loader instance shares this lock.
	 */
	public static String RUNNINGTASK_LOCK = "$$RunningTaskLock$$";

	private Queue<LoadImageContext> mTasksQueue = new LinkedList<LoadImageContext>();
	private HashMap<String, byte[]> mBitmapsCache = new HashMap<String, byte[]>();
	private LoadImageStarterThread mLoadImageStarterThread = null;
	/**
	 * With a value of 0 or less, startTask never succeeds, and the starter thread keeps retrying
	 * the task it holds.
	 */
	private int mMaxRunningTasks = 1;
	private int mRunningTasks = 0;

	class LoadImageContext {
		private String mUrl = null;
		private LoadImageListener mListener = null;
		private byte[] mImageBytes = null;
		private boolean cachable = false;

		public LoadImageContext(String url, LoadImageListener listener, boolean cachable) {
			mUrl = url;
			mListener = listener;
			this.cachable = cachable;
		}
	}
	class LoadImageStarterThread extends Thread {
		/**
		 * The task taken from the queue that has not started yet. It stays here, retried every
		 * loop, until a slot frees up, so tasks start in queue order.
		 */
		private LoadImageContext context = null;
		private volatile boolean isFinished = false;

		public void finish(boolean noWait)
		{
			isFinished = true;
			if (!noWait) {
				// When the caller waits, the thread state is polled every 100 ms until the run
				// loop has exited.
				while (!State.TERMINATED.equals(this.getState())) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void run() {
			while (!isFinished) {
				try {
					if (this.context == null) {
						this.context = pollTask();
						if (this.context == null) {
							// An empty queue adds 100 ms to the 50 ms pause taken on every pass.
							Thread.sleep(100);
						} else {
							// A listener returning false drops the task without downloading.
							if (!this.context.mListener.onStartDownloadImage(this.context.mUrl)) {
								this.context = null;
							}
						}
					} else {
						if (startTask(this.context)) {
							this.context = null;
						}
					}
					Thread.sleep(50);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public AsyncImagesLoader(int maxRunningTasks) {
		mMaxRunningTasks = maxRunningTasks;
		mLoadImageStarterThread = new LoadImageStarterThread();
		mLoadImageStarterThread.start();
	}
	public AsyncImagesLoader() {
		this(1);
	}

	public void loadImage(String urlStr, LoadImageListener listener) {
		loadImage(urlStr, listener, true, true);
	}

	public void loadImage(String urlStr, LoadImageListener listener, boolean cachable, boolean urlDuplicatable) {

		// 画像を読み込めるか判定する
		if (StringUtils.isEmpty(urlStr) || listener == null
				|| (urlDuplicatable && isUrlDuplicated(urlStr))) {
			return;
		}

		// 画像をキャッシュから取り出す
		byte[] bytes = mBitmapsCache.get(urlStr);
		// The listener is always told about the cache lookup, with null bytes on a miss, before
		// the request is queued or answered.
		listener.onReadFromCache(urlStr, bytes);
		if (bytes == null) {
			// キャッシュなし場合は、Taskを追加する
			addTask(new LoadImageContext(urlStr, listener, cachable));
		} else {
			listener.onImageDownloaded(urlStr, bytes);
		}
	}

	/**
	 * キャッシュあるかの判定
	 * @param url
	 * @return 読み込み済みの場合はtrue、ないの場合はfalse
	 */
	public boolean isImageLoaded(String url){
		return mBitmapsCache.get(url) != null;
	}

	/**
	 * キャッシュの画像データを取得する
	 * @return 読み込み済みの場合は画像データ、ないの場合はnull
	 */
	public byte[] getImageBytes(String url){
		return mBitmapsCache.get(url);
	}


	/**
	 *  キューに同じURLがあるかの判定
	 * @return すでに同じURLがある場合は true, なければ false
	 */
	public boolean isUrlDuplicated(String url) {
		// Tasks already taken by the starter thread or already downloading are not in the queue,
		// so they do not count as duplicates.
		synchronized (RUNNINGTASK_LOCK) {
			for (LoadImageContext context : mTasksQueue) {
				if (context.mUrl.equals(url)) {
					return true;
				}
			}
		}
		return false;
	}

	public void cancelLoadImage(String url) {
		synchronized (RUNNINGTASK_LOCK) {
			for (LoadImageContext context : mTasksQueue) {
				if (context.mUrl.equals(url)) {
					// Only the first queued match is removed, and the loop stops right after the
					// removal, so the iterator is not advanced over the changed queue.
					mTasksQueue.remove(context);
					break;
				}
			}
		}
	}

	private void addTask(LoadImageContext context) {
		if (context == null) {
			return;
		}
		synchronized (RUNNINGTASK_LOCK) {
			mTasksQueue.add(context);
		}
	}

	private LoadImageContext pollTask() {
		synchronized (RUNNINGTASK_LOCK) {
			if (mTasksQueue.size() > 0)
				return mTasksQueue.poll();
			else
				return null;
		}
	}

	private boolean startTask(LoadImageContext context) {
		if (context == null) {
			return false;
		}
		boolean okToStartTask = false;
		synchronized (RUNNINGTASK_LOCK) {
			// The slot is reserved under the lock, but the task is launched outside it. A false
			// return makes the starter thread try again later.
			if (mRunningTasks < mMaxRunningTasks) {
				mRunningTasks++;
				okToStartTask = true;
			}
		}
		if (okToStartTask) {
			new AsyncLoadImageTask().execute(context);
			return true;
		} else {
			return false;
		}
	}

	private void finishTask(LoadImageContext context) {
		synchronized (RUNNINGTASK_LOCK) {
			mRunningTasks--;
			// Bytes are stored even when they are null after a failed download; get then returns
			// null, so the URL still counts as not loaded.
			if(context.cachable)
				mBitmapsCache.put(context.mUrl, context.mImageBytes);
		}
	}

	public void clearQueuedTasks() {
		synchronized (RUNNINGTASK_LOCK) {
			while (mTasksQueue.poll() != null)
				;
		}
	}

	/**
	 * Returns null when the request throws an IOException, as when it takes longer than WebClient's
	 * limits: 60 s to connect, 10 s for each read.
	 */
	public byte[] loadImageBytes(String url) {
		
		String tag = "LoadImage";
		long start = System.currentTimeMillis();
		
		URL imageURL = null;
		byte[] bytes = null;
		try {
			Log.d(tag, url);
			imageURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) imageURL.openConnection();
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				IOUtils.copy(is, bos);
				bytes = bos.toByteArray();
			} finally {
				is.close();
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Log.d(tag, "cost: " + (System.currentTimeMillis() - start) + "ms");

		return bytes;
	}

	class AsyncLoadImageTask extends
			AsyncTask<LoadImageContext, Void, LoadImageContext> {

		@Override
		protected LoadImageContext doInBackground(LoadImageContext... params) {
			LoadImageContext context = params[0];

			try {
				byte[] cached;
				synchronized (RUNNINGTASK_LOCK) {
					// The cache is checked again because another task for the same URL may have
					// finished after this one was queued.
					cached = mBitmapsCache.get(context.mUrl);
				}
				context.mImageBytes = cached != null ? cached :
					loadImageBytes(context.mUrl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return context;
		}

		@Override
		protected void onPostExecute(LoadImageContext context) {
			// Runs on the UI thread. The slot is freed only when the task has a listener.
			if (context.mListener != null) {
				context.mListener.onImageDownloaded(context.mUrl,
						context.mImageBytes);
				finishTask(context);
			}
		}
	}

	public static Bitmap createBitmap(byte[] imageBytes){
		// Returns null for null input, for bytes that are not a decodable image, and when decoding
		// runs out of memory.
		if(imageBytes != null){
			try{
				return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
			}catch(OutOfMemoryError ex){
				ex.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static void replaceImageBitmap(ImageView imageView, byte[] imageBytes) {
		if (imageView != null) {
			imageView.destroyDrawingCache();
			// A null bitmap clears the image shown by the view.
			imageView.setImageBitmap(createBitmap(imageBytes));
		}
	}

	public interface LoadImageListener {
		public boolean onStartDownloadImage(String url);
		public void onImageDownloaded(String url, byte[] imageBytes);
		public void onReadFromCache(String urlStr, byte[] imageBytes);
	}

	public void onDestroy(){
		// The starter thread is not waited for, and downloads already started still call their
		// listeners.
		mLoadImageStarterThread.finish(true);
		clearQueuedTasks();
		mBitmapsCache.clear();
	}


}
