// Stand-in for the YouTube Data API (playlistItems.list), which can't be reached here. It answers
// the app's video list request from a video list file, in the API's response shape: the videos of
// the requested playlistId, at most maxResults (default 5, at most 50).
// Usage: node youtube-api.js VIDEO_LIST.json [PORT]
'use strict';
const http = require('http');
const fs = require('fs');

const [file, port = '1338'] = process.argv.slice(2);
const videos = JSON.parse(fs.readFileSync(file, 'utf8'));

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://127.0.0.1');
  if (req.method !== 'GET' || url.pathname !== '/youtube/v3/playlistItems') {
    res.writeHead(404, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify({ error: { code: 404, message: 'Not Found' } }));
    return;
  }
  const max = Math.min(Math.max(parseInt(url.searchParams.get('maxResults') || '5', 10) || 0, 0), 50);
  const matches = videos.filter((v) => v.playlistId === url.searchParams.get('playlistId'));
  const items = matches.slice(0, max).map((v, position) => ({
    kind: 'youtube#playlistItem',
    id: `${v.playlistId}.${v.videoId}`,
    snippet: {
      channelId: v.channelId,
      title: v.title,
      description: v.description,
      thumbnails: { high: { url: v.thumbnail, width: 480, height: 360 } },
      channelTitle: v.channelTitle,
      playlistId: v.playlistId,
      position,
      resourceId: { kind: 'youtube#video', videoId: v.videoId },
    },
  }));
  res.writeHead(200, { 'Content-Type': 'application/json; charset=UTF-8' });
  res.end(JSON.stringify({
    kind: 'youtube#playlistItemListResponse',
    pageInfo: { totalResults: matches.length, resultsPerPage: max },
    items,
  }));
}).listen(Number(port), '127.0.0.1');
